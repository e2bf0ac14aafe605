package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;

class OrientationItemClickListener implements View.OnClickListener {
    final OrientationGridAdapter adapter;
    private final int position;

    OrientationItemClickListener(OrientationGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppConfig.dataSource = "offline";
        AppConfig.selectedPosition = position;
        // Position 0 sets orientation 1 with editor_big_land1, and position 1 sets orientation 2
        // with editor_big_port1. Any other position leaves backgroundId and orientation as they were.
        if (position == 0) {
            AppConfig.backgroundId = R.drawable.editor_big_land1;
            AppConfig.orientation = 1;
        } else if (position == 1) {
            AppConfig.backgroundId = R.drawable.editor_big_port1;
            AppConfig.orientation = 2;

        }
        // An offline pick always reports "offline" rather than a path.
        adapter.listener.onSelect("offline");
    }
}
