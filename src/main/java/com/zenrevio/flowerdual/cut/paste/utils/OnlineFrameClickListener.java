/*
 * Records a tap on an online dual frame cell. It sets AppConfig's source to "online", stores the
 * position and orientation, then saves the cell's view tag on the adapter and sends it to
 * onSelect.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class OnlineFrameClickListener implements View.OnClickListener {
    private final int position;
    final OnlineFrameAdapter adapter;

    OnlineFrameClickListener(OnlineFrameAdapter bindingAdapter, int position) {
        this.adapter = bindingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.dataSource = "online";
        AppConfig.selectedPosition = position;
        // Example: position 5 sets landscape (1) and position 4 sets portrait (2); positions above
        // 10 leave the orientation as it was.
        if (position == 1 ||
                position == 5 ||
                position == 7 ||
                position == 8) {
            AppConfig.orientation = 1;
        } else if (position == 0 || position == 2 || position == 3
                || position == 4 || position == 6
                || position == 9 || position == 10) {
            AppConfig.orientation = 2;
        }
        // The tag was set from AppLists.useList when the cell was bound.
        adapter.selectedTag = v.getTag().toString();
        adapter.listener.onSelect(adapter.selectedTag);
    }
}
