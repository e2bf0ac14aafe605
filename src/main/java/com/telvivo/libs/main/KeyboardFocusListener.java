/*
 * On every focus change of the watched view, gained or lost, posts a ShowKeyboardRunnable through
 * textevents.
 */
package com.telvivo.libs.main;

import android.view.View;

class KeyboardFocusListener implements View.OnFocusChangeListener {
    final Collage_Create owner;

    KeyboardFocusListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        this.owner.textevents.post(new ShowKeyboardRunnable(this));
    }
}
