/*
 * Click handler for the editor's gallery button. When the editor's visible flag is set, it runs
 * the clear-edit step and opens the image picker; otherwise it only shows a toast asking for an
 * image first.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.Toast;

class GalleryClickListener implements View.OnClickListener {
    final Perform_Stage editor;

    GalleryClickListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (this.editor.visible) {
            // clearEditListener.onPress runs before the picker opens.
            this.editor.clearEditListener.onPress();
            this.editor.openImagePicker();
            return;
        }
        Toast.makeText(
                this.editor.getApplicationContext(),
                "First Select Image From Gallery??",
                Toast.LENGTH_SHORT
        ).show();
    }
}
