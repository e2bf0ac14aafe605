/*
 * Dialog button handler that removes the item given at construction from the sticker view, redraws
 * the view, and then cancels the dialog.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class RemoveItemListener implements DialogInterface.OnClickListener {
    private final Object item;
    final Collage_Create owner;

    RemoveItemListener(Collage_Create collageCreate, Object item) {
        this.owner = collageCreate;
        this.item = item;
    }

    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialog, int which) {
        owner.stickerView.removeSticker(this.item);
        owner.stickerView.invalidate();
        dialog.cancel();
    }
}
