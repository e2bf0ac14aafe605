/*
 * Records a tap on an offline single frame cell in AppConfig: it sets the source to "offline", the
 * position, and for positions 0 and 1 the frame drawable and orientation. It then calls the
 * adapter's listener.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class OfflineFrameClickListener implements View.OnClickListener {
    private final int position;
    final OfflineFrameAdapter adapter;

    OfflineFrameClickListener(OfflineFrameAdapter bindingAdapter, int position) {
        this.adapter = bindingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Overwrites any earlier online choice, so CollageLaunchListener will index
        // offlineSingleIds or offlineDualIds.
        AppConfig.dataSource = "offline";
        AppConfig.selectedPosition = position;
        // Position 0 is landscape (1) and position 1 is portrait (2). Any other position keeps the
        // previous lastFrameId and orientation.
        if (position == 0) {
            AppConfig.lastFrameId = R.drawable.offline_single_land;
            AppConfig.orientation = 1;
        } else if (position == 1) {
            AppConfig.lastFrameId = R.drawable.offline_single_port;
            AppConfig.orientation = 2;
        }
        // Passes the fixed tag "offline"; the offline cells carry no view tag.
        adapter.listener.onSelect("offline");
    }
}
