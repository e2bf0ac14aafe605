/*
 * Records a tap on an online single-photo frame cell. It sets AppConfig's source to "online",
 * stores the position and orientation, then stores the cell's tag on the adapter and passes it to
 * onSelect.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class OnlinePhotoClickListener implements View.OnClickListener {
    private final int position;
    final OnlinePhotoAdapter adapter;

    OnlinePhotoClickListener(OnlinePhotoAdapter bindingAdapter, int position) {
        this.adapter = bindingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppConfig.dataSource = "online";
        AppConfig.selectedPosition = position;
        // Example: position 12 sets landscape (1) and position 13 sets portrait (2); positions
        // above 27 leave the orientation unchanged.
        if (position == 1 || position == 2 || position == 6 || position == 8 ||
                position == 9 || position == 12 ||
                position == 16 || position == 19 ||
                position == 20) {
            AppConfig.orientation = 1;
        } else if (position == 0 ||
                position == 3 || position == 4 ||
                position == 5 || position == 7 ||
                position == 10 || position == 11 ||
                position == 13 || position == 14 ||
                position == 15 || position == 17 ||
                position == 18 || position == 21 ||
                position == 22 || position == 23 ||
                position == 24 || position == 25 ||
                position == 26 || position == 27) {
            AppConfig.orientation = 2;
        }
        // The tag was set from AppLists.useList during binding; CollageLaunchListener later uses
        // selectedPosition to index onlineShape1Ids.
        adapter.selectedTag = v.getTag().toString();
        adapter.listener.onSelect(adapter.selectedTag);
    }
}
