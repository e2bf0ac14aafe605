package com.velmero.editor;

import android.view.View;
import android.widget.Toast;

class ActionAfterImageClickListener implements View.OnClickListener {
    final Perform_Stage_Land editor;
    ActionAfterImageClickListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // This acts only once an image is loaded. The undo state is saved before picking, so the
        // change can be reverted.
        if (editor.hasImage) {
            editor.undoManager.saveState();
            editor.pickImage();
        }else{
            Toast.makeText(editor.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
        }
    }
}
