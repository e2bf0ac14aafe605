/*
 * Confirm handler for deleting the landscape editor's saved photo: it removes the file at
 * photoPath, tells the media scanner about the change, shows a toast, and closes this dialog and
 * eraseDialog. It reaches the editor through owner.adapter.editor.
 */
package com.velmero.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class LandDeleteImageDialogListener implements DialogInterface.OnClickListener {
    final SavedImageClickListener owner;
    LandDeleteImageDialogListener(SavedImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only an existing regular file is deleted. Both dialogs close either way.
            if (new File(owner.adapter.editor.photoPath).isFile()) {
                new File(owner.adapter.editor.photoPath).delete();
                // Above API 18 the single file is rescanned. On older versions the whole external
                // storage is announced as mounted. The two checks never both match.
                if(Build.VERSION.SDK_INT > 18) {
                    // Asks the media scanner to recheck this one path, so its media store entry
                    // follows the deletion.
                    owner.adapter.editor.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(owner.adapter.editor.photoPath))));
                }
                if(Build.VERSION.SDK_INT < 19) {
                    owner.adapter.editor.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                Toast.makeText(owner.adapter.editor, "Creation remove.", Toast.LENGTH_SHORT).show();
            }
            // An exception before this line skips both cancels, leaving the dialogs open.
            dialog.cancel();
            owner.adapter.editor.eraseDialog.cancel();
        } catch (Exception e) {
        }
    }
}
