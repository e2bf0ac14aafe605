/*
 * Opens the options for a saved image. A click stores that image's absolute path in
 * editor.photoPath and shows a dialog whose USE and DELETE buttons each get this listener.
 */
package com.velmero.editor;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class SavedImageClickListener implements View.OnClickListener {
    final SavedImageAdapter adapter;
    final int position;
    SavedImageClickListener(SavedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // get image path
        adapter.editor.photoPath = new File((String) adapter.paths.get(position)).getAbsolutePath();
        // The path is set before the dialog is built. The builder goes in the editor's shared
        // alertBuilder field, which SaveConfirmClickListener also uses.
        adapter.editor.alertBuilder = new AlertDialog.Builder(adapter.editor);
        adapter.editor.alertBuilder.setMessage("Image option : Delete ? Use");
        adapter.editor.alertBuilder.setCancelable(true);
        adapter.editor.alertBuilder.setPositiveButton("USE", new LandUseImageDialogListener(this));
        adapter.editor.alertBuilder.setNegativeButton("DELETE", new LandDeleteImageDialogListener(this));
        adapter.editor.alertBuilder.create().show();

    }
}
