/*
 * Ties the alpha of Perform_Stage's text background to a SeekBar, and only onProgressChanged acts.
 * The RGB comes from the stored textBackgroundColor field, not from the view's current colour. For
 * example, progress 128 over 0xFFF31919 gives 0x80F31919.
 */
package com.velmero.editor;

import android.graphics.Color;
import android.widget.SeekBar;

class OpacityListener implements SeekBar.OnSeekBarChangeListener {

    final Perform_Stage stage;

    OpacityListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress (0 to 255) becomes the alpha of the text background; its RGB stays.
        this.stage.customEditText.setBackgroundColor(Color.argb(progress, Color.red(this.stage.textBackgroundColor), Color.green(this.stage.textBackgroundColor), Color.blue(this.stage.textBackgroundColor)));
    }
}
