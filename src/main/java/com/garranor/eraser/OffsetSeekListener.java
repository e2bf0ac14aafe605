/*
 * Applies every progress change, whether from the user or from code, straight to editorView;
 * starting or stopping a drag does nothing.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

/**
 * Brush offset for manual erase and restore. The bar shows the offset plus 300, so progress 500
 * is an offset of 200 pixels above the finger and progress 250 one of -50.
 */
class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase editor;

    OffsetSeekListener(Act_Erase eraserMain) {
        editor = eraserMain;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Takes effect live, so the next touch already uses the new offset.
        editor.editorView.setOffset(progress - 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
