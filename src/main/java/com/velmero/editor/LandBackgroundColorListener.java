/*
 * Colour picker callback for the landscape editor's text background: OK stores the chosen colour
 * int and paints inputText with it, while cancel does nothing.
 */
package com.velmero.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class LandBackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Perform_Stage_Land editor;
    LandBackgroundColorListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dv) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dv, int c) {
        // The colour is kept in the editor field and also applied to the view. Cancel leaves both
        // as they were.
        editor.textBackgroundColor = c;
        editor.inputText.setBackgroundColor(c);
    }
}
