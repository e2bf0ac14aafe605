/*
 * Gallery button handler for the landscape editor: with hasImage set it clears sticker editing and
 * calls openImagePicker, otherwise it only shows a toast.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.Toast;

class LandGalleryClickListener implements View.OnClickListener {
    final Perform_Stage_Land editor;
    LandGalleryClickListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // This acts only once an image is loaded. The active sticker is deselected before picking.
        if (editor.hasImage) {
            editor.clearEditListener.onPress();
            editor.openImagePicker();
        }else{
            Toast.makeText(editor.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
}
