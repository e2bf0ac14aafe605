/*
 * Receives the colour chosen in an AmbilWarna picker and applies it as the editor's text
 * background, both in the textBackgroundColor field and on customEditText; cancelling changes
 * nothing.
 */
package com.velmero.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Perform_Stage editor;

    BackgroundColorListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dlg) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dlg, int color) {
        this.editor.textBackgroundColor = color;
        this.editor.customEditText.setBackgroundColor(color);
    }
}
