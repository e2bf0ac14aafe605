/*
 * Maps seek bar progress to the alpha of the text field's background while keeping the RGB of
 * land.textBackgroundColor; the start and stop tracking callbacks do nothing.
 */
package com.velmero.editor;

import android.graphics.Color;
import android.widget.SeekBar;

class BackgroundAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Perform_Stage_Land land;

    BackgroundAlphaSeekListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as alpha in Color.argb's 0-255 range, e.g. progress 128 with a
        // red base gives half-transparent red.
        this.land.inputText.setBackgroundColor(Color.argb(progress, Color.red(this.land.textBackgroundColor), Color.green(this.land.textBackgroundColor), Color.blue(this.land.textBackgroundColor)));
    }
}
