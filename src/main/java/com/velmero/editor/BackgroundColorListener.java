package com.velmero.editor;

import yuku.ambilwarna.a_2;
import yuku.ambilwarna.i;

/**
 * Color callback for the text background.
 */
class BackgroundColorListener implements i {
    final Perform_Stage editor;

    BackgroundColorListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void a(a_2 dlg) {
    }

    @Override
    public void a(a_2 dlg, int color) {
        // Stores the color as well as applying it, keeping textBackgroundColor in step with the
        // view.
        this.editor.textBackgroundColor = color;
        this.editor.textInput.setBackgroundColor(color);
    }
}
