/*
 * undo replays history under the view's lock and swaps in a new bitmap; only invalidate and
 * dismiss go back to the UI thread.
 */
package com.garranor.eraser;

import android.app.ProgressDialog;

/**
 * Undoes one step of editorView on a worker thread, then redraws it and dismisses the dialog on the
 * UI thread.
 */
class UndoRunnable implements Runnable {
    final Act_Erase editor;
    final ProgressDialog dialog;

    UndoRunnable(Act_Erase eraserMain, ProgressDialog progressDialog) {
        editor = eraserMain;
        dialog = progressDialog;
    }

    @Override
    public void run() {
        // A false result, meaning nothing left to undo, is ignored; the dialog is dismissed
        // anyway.
        editor.editorView.undo();
        editor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editor.editorView.invalidate();
                dialog.dismiss();
            }
        });
    }
}
