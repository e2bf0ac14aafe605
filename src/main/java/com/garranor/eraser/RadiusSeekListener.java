/*
 * Applies every progress change, whether from the user or from code, straight to editorView as the
 * brush radius.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

/**
 * Brush radius in pixels for manual erase and restore; it never goes below 1.
 */
class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase editor;

    RadiusSeekListener(Act_Erase eraserMain) {
        editor = eraserMain;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.editorView.setRadius(Math.max(1, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
