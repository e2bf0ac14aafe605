/*
 * Adds no behaviour of its own: every change of the auto panel's bar runs through
 * OffsetSeekListener and ends in editorView.setOffset.
 */
package com.garranor.eraser;

/**
 * The same brush offset, set from the auto panel's bar: progress is the offset plus 300.
 */
class AutoOffsetSeekListener extends OffsetSeekListener {

    AutoOffsetSeekListener(Act_Erase eraserMain) {
        super(eraserMain);
    }
}
