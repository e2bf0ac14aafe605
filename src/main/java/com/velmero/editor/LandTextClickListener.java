/*
 * Gates the landscape editor's text button on the editor's hasImage flag. All work, including the
 * toast for a missing image, is done through the editor instance given at construction.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.Toast;

class LandTextClickListener implements View.OnClickListener {
    final Perform_Stage_Land editor;
    LandTextClickListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // A loaded image is required. The active sticker is deselected before the text dialog
        // opens.
        if(editor.hasImage){
            editor.clearEditListener.onPress();
            editor.showTextDialog();
        }else{
            Toast.makeText(editor.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
}
