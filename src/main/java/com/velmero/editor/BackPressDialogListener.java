/*
 * Dialog button handler that calls the stage's onBackPressed on every click, whichever button
 * index was pressed.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class BackPressDialogListener implements DialogInterface.OnClickListener {
    final Perform_Stage stage;

    BackPressDialogListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
		stage.onBackPressed();
	}
}
