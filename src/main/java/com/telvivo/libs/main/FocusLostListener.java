/*
 * Hides the soft keyboard through the owner whenever the watched view loses focus. Gaining focus
 * does nothing.
 */
package com.telvivo.libs.main;

import android.view.View;

class FocusLostListener implements View.OnFocusChangeListener {
    final Collage_Create owner;

    FocusLostListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            this.owner.hideKeyboard();
        }
    }
}
