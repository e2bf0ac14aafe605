/*
 * Holds only the landscape editor and, on OK, writes the picked ARGB int straight into its
 * inputText view, so no colour is remembered here between dialogs.
 */
package com.velmero.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the colour picked in the colour dialog to the editor's text view. Cancelling changes
 * nothing.
 */
class LandTextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Perform_Stage_Land editor;
    LandTextColorListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dv) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dv, int c) {
        editor.inputText.setTextColor(c);
    }
}
