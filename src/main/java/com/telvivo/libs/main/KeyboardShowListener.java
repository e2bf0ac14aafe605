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

    /**
     * Highlights the keyboard tab. toggleSoftInput shows the keyboard when it is hidden and hides
     * it when it is showing, so a second tap closes it.
     */
    @Override
    public void onClick(View view)
    {
        port.keyboardTab.setBackgroundResource(R.color.color_9);
        port.gridTab.setBackgroundResource(R.drawable.txt_view14);
        port.photoTab.setBackgroundResource(R.drawable.txt_view14);
        port.shapeTab.setBackgroundResource(R.drawable.txt_view14);
        port.alignButton.setBackgroundResource(R.drawable.txt_view14);
        port.frameTab.setBackgroundResource(R.drawable.txt_view14);
        ((InputMethodManager) port.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.HIDE_NOT_ALWAYS, 1);
    }
}
