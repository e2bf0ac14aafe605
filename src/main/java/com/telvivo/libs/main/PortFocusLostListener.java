/*
 * Focus listener tied to a Collage_CPort. Gaining focus does nothing, and the keyboard handling
 * itself lives in the port's hideTextKeyboard.
 */
package com.telvivo.libs.main;

import android.view.View;

class PortFocusLostListener implements View.OnFocusChangeListener
{
    final Collage_CPort port;

    PortFocusLostListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // The keyboard is hidden only when focus leaves the field.
        if (!hasFocus)
        {
            port.hideTextKeyboard();
        }
    }
}
