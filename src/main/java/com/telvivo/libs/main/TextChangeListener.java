/*
 * TextWatcher for Collage_Create whose three callbacks are empty, so attaching it changes nothing
 * while the user types; it only keeps a reference to the owning editor.
 */
package com.telvivo.libs.main;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text panel's input (textEdit). Nothing reacts to the typing itself: the text is
 * read when the panel's done button adds it.
 */
class TextChangeListener implements TextWatcher {
    final Collage_Create owner;

    TextChangeListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
