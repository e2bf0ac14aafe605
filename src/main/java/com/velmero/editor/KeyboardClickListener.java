/*
 * Keyboard tab handler for the Perform_Stage text dialog: it highlights the keyboard icon, resets
 * the other five, and toggles the soft keyboard through the input method service.
 */
package com.velmero.editor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class KeyboardClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    KeyboardClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other tabs, no panel visibility changes here, so whichever grid was last
        // shown stays visible.
        this.stage.keyboardIcon.setBackgroundResource(R.color.color_9);
        this.stage.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        // Each click shows or hides the soft keyboard. The hide flags are 0, since
        // HIDE_IMPLICIT_ONLY would keep a forced keyboard up.
        ((InputMethodManager) this.stage.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
