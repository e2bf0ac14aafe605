/*
 * Shows the soft keyboard for the customEditText of the stage held by a FocusShowKeyboardListener.
 * The stage is looked up each time run is called. As a Runnable it can be deferred until the field
 * has focus, which showSoftInput needs for the request to take effect.
 */
package com.velmero.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class StageShowKeyboardRunnable implements Runnable {
    final FocusShowKeyboardListener focusListener;

    StageShowKeyboardRunnable(FocusShowKeyboardListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        // The stage is reached through the listener. SHOW_IMPLICIT is only a request, and the
        // system may decline to show the keyboard.
        InputMethodManager imm = (InputMethodManager) focusListener.stage.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusListener.stage.customEditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
