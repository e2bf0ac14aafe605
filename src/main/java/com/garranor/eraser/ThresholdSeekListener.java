/*
 * Applies every progress change, whether from the user or from code, to editorView; the value is
 * used by the next fill.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

/**
 * Colour tolerance for auto erase: the largest difference in red, green or blue that still
 * counts as the touched colour.
 */
class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase editor;

    ThresholdSeekListener(Act_Erase eraserMain) {
        editor = eraserMain;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as is: 0 matches only the exact touched colour, and 255 or more matches
        // every non-transparent pixel joined to it.
        editor.editorView.setThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
