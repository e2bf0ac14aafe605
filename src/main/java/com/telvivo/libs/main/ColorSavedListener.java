package com.telvivo.libs.main;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSavedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    private final SharedPreferences prefs;
    final Collage_Create owner;

    ColorSavedListener(Collage_Create collageCreate, SharedPreferences sharedPreferences) {
        this.owner = collageCreate;
        this.prefs = sharedPreferences;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        SharedPreferences.Editor e;
        // textColorMode picks the key. The second color is only stored, while the first is
        // stored and also applied to the collage items. commit() writes before returning.
        if (this.owner.textColorMode) {
            e = this.prefs.edit();
            e.putInt("color_2", color);
            e.commit();
            return;
        }
        e = this.prefs.edit();
        e.putInt("color_1", color);
        e.commit();
        this.owner.stickerView.setStrokeColor(color);
    }
}
