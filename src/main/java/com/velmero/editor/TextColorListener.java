/*
 * Applies a colour picked in an AmbilWarna dialog to the text of the editor's customEditText;
 * cancelling changes nothing, and no field is stored.
 */
package com.velmero.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Perform_Stage editor;

    TextColorListener(Perform_Stage editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dlg) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dlg, int color) {
        this.editor.customEditText.setTextColor(color);
    }
}
