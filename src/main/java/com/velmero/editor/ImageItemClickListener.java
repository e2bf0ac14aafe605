/*
 * Click handler for one thumbnail row of PhotoThumbAdapter. It records the tapped file's absolute
 * path in stage.tempPath, then shows a USE/DELETE dialog whose listeners read that path back.
 * Because tempPath is shared state, the dialog acts on the thumbnail tapped last.
 */
package com.velmero.editor;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class ImageItemClickListener implements View.OnClickListener {
    final PhotoThumbAdapter adapter;
    final int position;

    ImageItemClickListener(PhotoThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The paths list is untyped, so the cast is needed; position is fixed when getView creates
        // this listener.
        adapter.stage.tempPath = new File((String) adapter.paths.get(position)).getAbsolutePath();

        adapter.stage.exitDialogBuilder = new AlertDialog.Builder(adapter.stage);
        adapter.stage.exitDialogBuilder.setMessage("Image option : Delete ? Use");
        adapter.stage.exitDialogBuilder.setCancelable(true);
        adapter.stage.exitDialogBuilder.setPositiveButton("USE", new UseImageDialogListener(this));
        adapter.stage.exitDialogBuilder.setNegativeButton("DELETE", new DeleteImageDialogListener(this));

        AlertDialog dialog = adapter.stage.exitDialogBuilder.create();
        dialog.show();
    }
}
