/*
 * Dialog button listener whose click does nothing, so that button only closes the dialog through
 * AlertDialog's default dismiss.
 */
package com.velmero.editor;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final Perform_Stage_Land land;

    EmptyDialogListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
