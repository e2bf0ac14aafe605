/*
 * redo itself locks the view's history and swaps in a new bitmap; invalidate and dismiss are
 * posted through runOnUiThread because views and dialogs are touched only on the UI thread.
 */
package com.garranor.eraser;

import android.app.ProgressDialog;

/**
 * Redoes the last undone step of editorView on a worker thread, then redraws it and dismisses the
 * dialog on the UI thread.
 */
class RedoRunnable implements Runnable {
    final Act_Erase editor;
    final ProgressDialog dialog;

    RedoRunnable(Act_Erase eraserMain, ProgressDialog progressDialog) {
        editor = eraserMain;
        dialog = progressDialog;
    }

    @Override
    public void run() {
        // A false result, meaning nothing to redo, is ignored; the dialog is dismissed either way.
        editor.editorView.redo();
        editor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editor.editorView.invalidate();
                dialog.dismiss();
            }
        });
    }
}
