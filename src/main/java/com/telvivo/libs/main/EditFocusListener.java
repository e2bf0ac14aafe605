/*
 * On any focus change, gained or lost, queues PortShowKeyboardRunnable on the text box so it runs
 * on a later pass of the UI thread.
 */
package com.telvivo.libs.main;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener
{
    final Collage_CPort port;

    EditFocusListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        port.textInput.post(new PortShowKeyboardRunnable(this));
    }
}
