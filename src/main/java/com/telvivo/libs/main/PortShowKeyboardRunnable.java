/*
 * Runnable that asks the input method service to show the soft keyboard for the port editor's
 * textInput field; it reaches both the service and the field through the EditFocusListener it is
 * given.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PortShowKeyboardRunnable implements Runnable
{
    final EditFocusListener owner;

    PortShowKeyboardRunnable(EditFocusListener owner)
    {
        this.owner = owner;
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the system may decline to show the keyboard.
     */
    @Override
    public void run()
    {
        ((InputMethodManager) owner.port.getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(owner.port.textInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
