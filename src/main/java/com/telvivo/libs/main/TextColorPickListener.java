/*
 * Sets the picked colour directly on the text box's text; cancelling leaves it unchanged, and
 * unlike the background listener nothing is stored on Collage_CPort.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final Collage_CPort port;

    TextColorPickListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPickerDialog)
    {
    }

    @Override
    public void onOk(AmbilWarnaDialog colorPickerDialog, int color)
    {
        port.textInput.setTextColor(color);
    }
}
