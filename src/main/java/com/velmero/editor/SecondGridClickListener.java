/*
 * Switches the sticker grid to the second sticker set: each click builds a new StickerAdapter over
 * StickerResourceIds.stickerIds2 and sets it on stage.stickerGrid, replacing the previous adapter.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class SecondGridClickListener implements View.OnClickListener {
    final Perform_Stage stage;

    SecondGridClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        // The same activity fills both the context argument and the last argument.
        stage.stickerAdapter = new StickerAdapter(
                stage,
                R.layout.photo_f_item_v9,
                StickerResourceIds.stickerIds2,
                stage
        );
        stage.stickerGrid.setAdapter(stage.stickerAdapter);
    }
}
