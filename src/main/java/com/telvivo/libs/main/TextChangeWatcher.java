/*
 * TextWatcher for the Collage_CPort editor with empty callbacks: registering it adds no behaviour
 * to typing, and it only stores the port reference it is given.
 */
package com.telvivo.libs.main;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text panel's input (editText). Nothing reacts to the typing itself: the text is
 * read when the panel's done button adds it.
 */
class TextChangeWatcher implements TextWatcher
{
    final Collage_CPort port;

    TextChangeWatcher(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
