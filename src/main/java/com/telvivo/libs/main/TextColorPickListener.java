package com.telvivo.libs.main;

class TextColorPickListener implements yuku.ambilwarna.i
{
    final Collage_CPort port;

    TextColorPickListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog)
    {
    }

    /**
     * Only this two-argument overload changes anything. It applies the chosen value as the text
     * color.
     */
    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog, int paramInt)
    {
        port.editText.setTextColor(paramInt);
    }
}
