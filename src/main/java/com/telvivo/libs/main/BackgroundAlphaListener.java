package com.telvivo.libs.main;

import android.graphics.Color;
import android.widget.SeekBar;

class BackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {

    final Collage_CPort owner;

    BackgroundAlphaListener(Collage_CPort owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // progress becomes the alpha directly, so the bar range must stay within 0–255. The RGB
        // comes from textBackgroundColor and its own alpha is ignored.
        owner.textInput.setBackgroundColor(Color.argb(
                progress,
                Color.red(owner.textBackgroundColor),
                Color.green(owner.textBackgroundColor),
                Color.blue(owner.textBackgroundColor)
        ));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
