/*
 * Handles the confirm button of a dialog reached from SavedImageClickListener, and reaches the
 * editor only through owner.adapter.editor, so that chain must be set before the click. It decodes
 * photoPath into a new StickerView, wires a delete listener, places the sticker in
 * stickerContainer, records it in stickers and makes it active. It then closes both dialogs.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.telvivo.libs.main.BitmapDecoder;

class LandUseImageDialogListener implements DialogInterface.OnClickListener {
    final SavedImageClickListener owner;
    LandUseImageDialogListener(SavedImageClickListener owner) {
        this.owner = owner;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // add new sticker
        final StickerView stickerView = new StickerView(owner.adapter.editor);
        // The file is decoded at click time, so photoPath must already name the chosen image when
        // the dialog is confirmed.
        stickerView.setImageBitmap(BitmapDecoder.decode(owner.adapter.editor.photoPath, 720, false));
        // The operation listener holds this sticker so that a delete removes exactly this one.
        stickerView.setOperationListener(new LandImageStickerOperationListener(this, stickerView));
        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 200, Gravity.CENTER);
        stickerView.setLayoutParams(lp);
        owner.adapter.editor.stickerContainer.addView(stickerView, stickerParams);
        // The sticker is appended to the editor's list and made the active sticker. The list order
        // is what bring-to-front changes.
        owner.adapter.editor.stickers.add(stickerView);
        owner.adapter.editor.setActiveSticker(stickerView);

        // Closes this dialog and also the editor's eraseDialog.
        dialog.cancel();
        // eraseDialog must be non-null here. Cancelling it leaves the user in the editor with the
        // new sticker selected.
        owner.adapter.editor.eraseDialog.cancel();
    }
}
