/*
 * Runs the save once the user confirms. It deselects the active sticker, captures the editor's
 * layout and passes the bitmap to saveBitmap, or shows a retry message.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class SaveYesListener implements DialogInterface.OnClickListener {
    final SaveConfirmClickListener parent;
    SaveYesListener(SaveConfirmClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception raised while saving is caught here and answered with the retry message.
        try {
            parent.editor.clearEditListener.onPress();
            // captureSuitLayout is called twice, once to test for null and again to get the bitmap
            // passed to saveBitmap.
            if(parent.editor.captureSuitLayout()!=null) {
                parent.editor.saveBitmap(parent.editor.captureSuitLayout());
            }else{
                Toast.makeText(parent.editor.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(parent.editor.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
