package com.telvivo.libs.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final KeyboardFocusListener parent;

    ShowKeyboardRunnable(KeyboardFocusListener keyboardFocusListener) {
        this.parent = keyboardFocusListener;
    }

    /**
     * Posted through textevents, so it runs on the UI thread after the focus change is handled.
     */
    public void run() {
        ((InputMethodManager) this.parent.owner.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.parent.owner.textevents, InputMethodManager.SHOW_IMPLICIT);
    }
}
