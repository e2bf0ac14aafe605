package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class ThirdGridClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    ThirdGridClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new adapter, so the sticker grid switches to the third sticker id
        // set.
        land.stickerAdapter = new StickerAdapter(
                land,
                R.layout.photo_f_item_v9,
                StickerResourceIds.stickerIds3,
                land
        );
        land.stickerGrid.setAdapter(land.stickerAdapter);
    }
}
