/*
 * Handles the DELETE button of the image option dialog. It deletes the file at stage.tempPath,
 * which ImageItemClickListener set for the tapped thumbnail, asks the media scanner to refresh,
 * shows a toast, then closes this dialog and stage.eraseDialog.
 */
package com.velmero.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class DeleteImageDialogListener implements DialogInterface.OnClickListener {
    final ImageItemClickListener parent;

    DeleteImageDialogListener(ImageItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            File file = new File(parent.adapter.stage.tempPath);
            // Only an existing regular file is deleted; otherwise the code goes straight to
            // closing the dialogs.
            if (file.isFile()) {
                new File(parent.adapter.stage.tempPath).delete();
                // The two SDK checks are complementary: level 19 and above scans just the deleted
                // file, and lower levels broadcast media-mounted for the whole external storage
                // root.
                if (Build.VERSION.SDK_INT > 18) {
                    parent.adapter.stage.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(parent.adapter.stage.tempPath))));
                }
                if (Build.VERSION.SDK_INT < 19) {
                    parent.adapter.stage.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                Toast.makeText(parent.adapter.stage, "Creation remove.", Toast.LENGTH_SHORT).show();
            }

            // An exception anywhere earlier in the block skips both cancels.
            dialog.cancel();
            parent.adapter.stage.eraseDialog.cancel();
        } catch (Exception e) {
        }
    }
}
