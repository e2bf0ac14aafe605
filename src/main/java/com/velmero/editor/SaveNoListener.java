/*
 * Answers the No button of the save dialog by doing nothing, and the dialog closes on its own.
 */
package com.velmero.editor;

import android.content.DialogInterface;

class SaveNoListener implements DialogInterface.OnClickListener {
    final SaveConfirmClickListener parent;
    SaveNoListener(SaveConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
