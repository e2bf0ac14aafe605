/*
 * Applies a colour chosen in the colour-picker dialog as the text box's background and records it
 * in Collage_CPort.textBackgroundColor; cancelling leaves both unchanged.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Collage_CPort port;

    BackgroundColorPickListener(Collage_CPort port) {
        this.port = port;
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPickerDialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog colorPickerDialog, int color) {
        port.textBackgroundColor = color;
        port.textInput.setBackgroundColor(color);
    }
}
