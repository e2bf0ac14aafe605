/*
 * Marks the keyboard tool as selected and toggles the soft keyboard for the text editor.
 */
package com.velmero.editor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class KeyboardToggleListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    KeyboardToggleListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Highlights the keyboard button. toggleSoftInput then uses SHOW_FORCED and no hide
        // flags, so each click shows or hides the keyboard.
        this.land.keyboardButton.setBackgroundResource(R.color.color_9);
        // The other five tool buttons go back to txt_view14, so only one button shows color_9 at a
        // time; the align and add-text listeners follow the same pattern.
        this.land.fontButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.colorButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.backgroundButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.alignButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.doneButton.setBackgroundResource(R.drawable.txt_view14);
        ((InputMethodManager) this.land.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
