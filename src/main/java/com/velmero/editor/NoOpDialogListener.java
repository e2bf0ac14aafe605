/*
 * Dialog button handler whose click does nothing; it only keeps the stage passed to its
 * constructor.
 */
package com.velmero.editor;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Perform_Stage stage;

    NoOpDialogListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op operation
    }
}
