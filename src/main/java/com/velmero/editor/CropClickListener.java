/*
 * Handler that runs clearEditListener.onPress and then opens the stage's erase dialog.
 */
package com.velmero.editor;

import android.view.View;

class CropClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    CropClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the dialog is swallowed, so the click does nothing.
        try {
            // Runs before the dialog opens; if it throws, showEraseDialog is skipped.
            this.stage.clearEditListener.onPress();
            this.stage.showEraseDialog();
        } catch (Exception e) {
        }
    }
}
