/*
 * On a touch-start press, takes the stage's active sticker, if there is one, out of edit mode,
 * hiding its frame and handles.
 */
package com.velmero.editor;

import com.garranor.eraser.TouchStartListener;

class ClearEditListener implements TouchStartListener {

	@Override
	public void onPress() {
		if (stage.activeSticker != null) {
			stage.activeSticker.setInEdit(false);
		}

	}

	final Perform_Stage stage;

	ClearEditListener(Perform_Stage stage) {
		this.stage = stage;
	}
}
