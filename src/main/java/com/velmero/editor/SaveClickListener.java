/*
 * Shows a Yes/No save confirmation, built in the editor's exitDialogBuilder field and replaced on
 * each click. Yes goes to SaveConfirmListener and No goes to SaveCancelListener, and both receive
 * this listener.
 */
package com.velmero.editor;

import android.app.AlertDialog;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final Perform_Stage editor;

    SaveClickListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.exitDialogBuilder = new AlertDialog.Builder(this.editor);
        this.editor.exitDialogBuilder.setMessage("Are you sure want to save?");
        this.editor.exitDialogBuilder.setCancelable(true);
        this.editor.exitDialogBuilder.setPositiveButton("Yes", new SaveConfirmListener(this));
        this.editor.exitDialogBuilder.setNegativeButton("No", new SaveCancelListener(this));
        this.editor.exitDialogBuilder.create().show();
    }
}
