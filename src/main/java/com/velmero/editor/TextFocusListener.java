/*
 * On every focus change of the text field, gained or lost, it posts ShowKeyboardRunnable to the
 * field's queue, so the keyboard request runs after the focus change completes.
 */
package com.velmero.editor;

import android.view.View;

class TextFocusListener implements View.OnFocusChangeListener {
    final Perform_Stage_Land land;

    TextFocusListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so losing focus also triggers the request.
        this.land.inputText.post(new ShowKeyboardRunnable(this));
    }
}
