/*
 * Asks the user to confirm a save: a click builds and shows a cancelable dialog whose Yes button
 * runs SaveYesListener and whose No button runs SaveNoListener.
 */
package com.velmero.editor;

import android.app.AlertDialog;
import android.view.View;

class SaveConfirmClickListener implements View.OnClickListener {
    final Perform_Stage_Land editor;
    SaveConfirmClickListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The builder is kept in the editor's shared alertBuilder field, which
        // SavedImageClickListener also overwrites.
        editor.alertBuilder = new AlertDialog.Builder(editor);
        editor.alertBuilder.setMessage("Are you sure want to save?");
        editor.alertBuilder.setCancelable(true);
        editor.alertBuilder.setPositiveButton("Yes", new SaveYesListener(this));
        editor.alertBuilder.setNegativeButton("No", new SaveNoListener(this));
        editor.alertBuilder.create().show();
    }
}
