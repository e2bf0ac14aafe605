package com.telvivo.libs.main;

class BackgroundColorPickListener implements yuku.ambilwarna.i {
    final Collage_CPort port;

    BackgroundColorPickListener(Collage_CPort port) {
        this.port = port;
    }

    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog) {
    }

    /**
     * The color is stored on the port as well as applied, so it can be read back later.
     */
    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog, int paramInt) {
        port.backgroundColor = paramInt;
        port.editText.setBackgroundColor(paramInt);
    }
}
