/*
 * Click handler for the text button. When the editor's visible flag is set, it runs the clear-edit
 * step and opens the text editor; otherwise it shows a toast asking for a gallery image first.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.Toast;

class TextClickListener implements View.OnClickListener {
    final Perform_Stage editor;

    TextClickListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (this.editor.visible) {
            // clearEditListener.onPress runs before the editor opens.
            this.editor.clearEditListener.onPress();
            this.editor.showTextEditor();
            return;
        }
        Toast.makeText(
                this.editor.getApplicationContext(),
                "First Select Image From Gallery??",
                Toast.LENGTH_SHORT
        ).show();
    }
}
