/*
 * Switches the sticker grid to the first sticker group. It creates a StickerAdapter over
 * stickerIds1, with the editor as both activity and selection callback, and sets it on
 * stickerGrid.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class ShowFirstGroupClickListener implements View.OnClickListener {
    final Perform_Stage_Land editor;
    ShowFirstGroupClickListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        editor.stickerAdapter = new StickerAdapter(editor, R.layout.photo_f_item_v9, StickerResourceIds.stickerIds1, editor);
        editor.stickerGrid.setAdapter(editor.stickerAdapter);
    }
}
