/*
 * Touch-start hook from the eraser library that takes the landscape editor's active sticker out of
 * edit mode; other handlers also call onPress directly before opening dialogs or the picker.
 */
package com.velmero.editor;

class LandClearEditListener implements com.garranor.eraser.TouchStartListener {
    final Perform_Stage_Land land;

    LandClearEditListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onPress() {
        // Leaves edit mode on the active sticker; does nothing when none is active.
        if (this.land.activeSticker != null) {
            this.land.activeSticker.setInEdit(false);
        }
    }
}
