/*
 * Posted to mainLayout so that, once run, it loads Select_OP1.selectedBitmap into the given
 * Act_Erase through loadBitmap.
 */
package com.garranor.eraser;

import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

class LoadImageRunnable implements Runnable {
    final Act_Erase editor;

    LoadImageRunnable(Act_Erase eraserMain) {
        editor=eraserMain;
    }

    @Override
    public void run() {
        editor.loadBitmap(Select_OP1.selectedBitmap);
    }
}
