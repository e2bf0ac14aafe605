/*
 * Stores a picked colour in shared preferences, under color_2 when Collage_CPort.secondColorMode
 * is set and under color_1 otherwise; only the color_1 path also applies the colour as the sticker
 * view's stroke.
 */
package com.telvivo.libs.main;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPreferenceListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final Collage_CPort port;

    private final SharedPreferences prefs;

    ColorPreferenceListener(Collage_CPort port, SharedPreferences preferences)
    {
        this.port = port;
        prefs = preferences;
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPickerDialog)
    {
    }

    @Override
    public void onOk(AmbilWarnaDialog colorPickerDialog, int i)
    {
        if (port.secondColorMode)
        {
            // commit writes synchronously on the calling thread, so the value is stored before
            // onOk returns.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("color_2", i);
            editor.commit();
        }
        else
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("color_1", i);
            editor.commit();
            port.stickerView.setStrokeColor(i);
        }
    }
}
