/*
 * Cycles the alignment of land.inputText on each click, keeping land.alignment, the field's
 * gravity and the align button icon in step. It also highlights the align button and resets the
 * others. The values are 1 for center, 2 for left and 3 for right; any other value changes only
 * the button highlights.
 */
package com.velmero.editor;

import android.view.Gravity;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class TextAlignClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    TextAlignClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        this.land.keyboardButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.fontButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.colorButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.backgroundButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.alignButton.setBackgroundResource(R.color.color_9);
        this.land.doneButton.setBackgroundResource(R.drawable.txt_view14);
        // Cycles center -> left -> right -> center
        if (this.land.alignment == 1) {
            // Example: alignment 1 becomes 2, the gravity becomes LEFT and the icon becomes
            // txt_view3.
            this.land.alignment = 2;
            this.land.inputText.setGravity(Gravity.LEFT);
            this.land.alignButton.setImageResource(R.drawable.txt_view3);
        } else if (this.land.alignment == 2) {
            this.land.alignment = 3;
            this.land.inputText.setGravity(Gravity.RIGHT);
            this.land.alignButton.setImageResource(R.drawable.txt_view4);
        } else if (this.land.alignment == 3) {
            this.land.alignment = 1;
            this.land.inputText.setGravity(Gravity.CENTER);
            this.land.alignButton.setImageResource(R.drawable.txt_view2);
        }
    }
}
