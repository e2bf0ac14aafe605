/*
 * Handles the No button of the save confirmation and does nothing; the dialog closes on its own.
 */
package com.velmero.editor;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {
    final SaveClickListener saveClick;

    SaveCancelListener(SaveClickListener saveClick) {
        this.saveClick = saveClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
