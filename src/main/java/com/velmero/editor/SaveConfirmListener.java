package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Toast;

/**
 * Runs the save when Yes is chosen.
 */
class SaveConfirmListener implements DialogInterface.OnClickListener {
    final SaveClickListener saveClick;

    SaveConfirmListener(SaveClickListener saveClick) {
        this.saveClick = saveClick;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // clearEditListener.onPress runs before the layout is captured.
            this.saveClick.editor.clearEditListener.onPress();
            Bitmap bmOverlay = this.saveClick.editor.captureSuitLayout();
            if (bmOverlay != null) {
                // The bitmap passed on comes from a second capture, not bmOverlay. Any exception
                // here ends in the same "try again" message as a failed capture.
                this.saveClick.editor.saveEditedBitmap(this.saveClick.editor.captureSuitLayout());
            } else {
                Toast.makeText(
                        this.saveClick.editor.getApplicationContext(),
                        "Please try again...",
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.saveClick.editor.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
