package com.garranor.eraser;

import android.widget.SeekBar;

/**
 * The same brush offset, set from the auto panel's bar: progress is the offset plus 300.
 */
class Offset1SeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase editor;

    Offset1SeekListener(Act_Erase eraserMain) {
        editor = eraserMain;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.editorView.setOffset(progress - 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
