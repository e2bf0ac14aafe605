/*
 * Records a tap on an offline dual frame cell in AppConfig, then notifies the adapter's listener
 * with the fixed tag "offline".
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class OfflineDualClickListener implements View.OnClickListener {
    private final int position;
    final OfflineDualAdapter adapter;

    OfflineDualClickListener(OfflineDualAdapter bindingAdapter, int position) {
        this.adapter = bindingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Position 0 maps to landscape (1) and position 1 to portrait (2); any other position
        // keeps the previous lastFrameId and orientation.
        AppConfig.dataSource = "offline";
        AppConfig.selectedPosition = position;
        if (position == 0) {
            AppConfig.lastFrameId = R.drawable.offline_dual_land1;
            AppConfig.orientation = 1;
        } else if (position == 1) {
            AppConfig.lastFrameId = R.drawable.offline_dual_port1;
            AppConfig.orientation = 2;
        }
        // Called after AppConfig is updated, so the receiver already sees the new selection.
        adapter.listener.onSelect("offline");
    }
}
