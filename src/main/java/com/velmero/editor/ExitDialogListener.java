/*
 * Dialog button listener that forwards the click to land.onBackPressed, so choosing it acts like
 * the back key in that activity.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final Perform_Stage_Land land;

    ExitDialogListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        this.land.onBackPressed();
    }
}
