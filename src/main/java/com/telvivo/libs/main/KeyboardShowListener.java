/*
 * Highlights the keyboard icon, resets the other five icons to the plain background, and toggles
 * the soft keyboard. toggleSoftInput shows the keyboard when it is hidden and hides it when it is
 * shown, so a second click closes it; SHOW_FORCED keeps it open until it is hidden explicitly.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class KeyboardShowListener implements View.OnClickListener
{
    final Collage_CPort port;

    KeyboardShowListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onClick(View view)
    {
        port.keyboardIcon.setBackgroundResource(R.color.color_9);
        port.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        port.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        port.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        port.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        port.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        ((InputMethodManager) port.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, 0);
    }
}
