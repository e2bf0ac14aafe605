/*
 * Alignment tab handler for the Perform_Stage text dialog: each click highlights the align icon
 * and advances the stage's alignment code one step, applying the matching gravity to
 * customEditText and swapping the icon image.
 */
package com.velmero.editor;

import android.view.Gravity;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class AlignClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    AlignClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        this.stage.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.alignIcon.setBackgroundResource(R.color.color_9);
        this.stage.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        // Cycles center -> left -> right -> center; the icon shows the new alignment.
        if (this.stage.alignment == 1) {
            this.stage.alignment = 2;
            this.stage.customEditText.setGravity(Gravity.LEFT);
            this.stage.alignIcon.setImageResource(R.drawable.txt_view3);
        } else if (this.stage.alignment == 2) {
            this.stage.alignment = 3;
            this.stage.customEditText.setGravity(Gravity.RIGHT);
            this.stage.alignIcon.setImageResource(R.drawable.txt_view4);
        } else if (this.stage.alignment == 3) {
            this.stage.alignment = 1;
            this.stage.customEditText.setGravity(Gravity.CENTER);
            this.stage.alignIcon.setImageResource(R.drawable.txt_view2);
        }
    }
}
