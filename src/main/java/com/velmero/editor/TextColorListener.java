package com.velmero.editor;

import yuku.ambilwarna.a_2;
import yuku.ambilwarna.i;

/**
 * Color callback that writes to the editor's text field.
 */
class TextColorListener implements i {
    final Perform_Stage editor;

    TextColorListener(Perform_Stage editor) {
        this.editor = editor;
    }

    /**
     * The one-argument callback does nothing.
     */
    @Override
    public void a(a_2 dlg) {
    }

    @Override
    public void a(a_2 dlg, int color) {
        this.editor.textInput.setTextColor(color);
    }
}
