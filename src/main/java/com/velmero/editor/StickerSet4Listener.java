/*
 * Click handler that swaps in a new StickerAdapter built from StickerResourceIds.stickerIds4,
 * storing it on the stage and setting it on the sticker grid.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class StickerSet4Listener implements View.OnClickListener {
	
	final Perform_Stage stage;

	StickerSet4Listener(Perform_Stage stage) {
		this.stage = stage;
	}
	
    @Override
    public void onClick(View v) {
		stage.stickerAdapter = new StickerAdapter(stage,
				R.layout.photo_f_item_v9, StickerResourceIds.stickerIds4,
				stage);
		stage.stickerGrid.setAdapter(stage.stickerAdapter);
	}
}
