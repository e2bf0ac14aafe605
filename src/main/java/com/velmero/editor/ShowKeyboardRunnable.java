/*
 * Runnable posted by TextFocusListener that asks the input method manager to show the soft
 * keyboard for land.inputText with SHOW_IMPLICIT.
 */
package com.velmero.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final TextFocusListener parent;

    ShowKeyboardRunnable(TextFocusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((InputMethodManager) parent.land.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(parent.land.inputText, InputMethodManager.SHOW_IMPLICIT);
    }
}
