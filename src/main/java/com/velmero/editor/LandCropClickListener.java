/*
 * Handler that deselects the active sticker via clearEditListener, then opens the landscape
 * editor's erase dialog.
 */
package com.velmero.editor;

import android.view.View;

class LandCropClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    LandCropClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Any exception here is swallowed, so the click does nothing.
        try {
            // If onPress throws, showEraseDialog is skipped.
            this.land.clearEditListener.onPress();
            this.land.showEraseDialog();
        } catch (Exception e) {
        }
    }
}
