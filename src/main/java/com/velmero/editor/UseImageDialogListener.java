/*
 * Handles the USE button of the image option dialog. It decodes the file at stage.tempPath with
 * BitmapDecoder, wraps it in a StickerView with an ImageStickerOperationListener, adds it to
 * stage.stickerContainer and stage.stickers, makes it active, and closes this dialog and
 * stage.eraseDialog.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.telvivo.libs.main.BitmapDecoder;

class UseImageDialogListener implements DialogInterface.OnClickListener {
    final ImageItemClickListener parent;

    UseImageDialogListener(ImageItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        StickerView sticker = new StickerView(parent.adapter.stage);
        // Decoding runs on the UI thread inside the click, with 720 and false passed as they
        // stand.
        sticker.setImageBitmap(BitmapDecoder.decode(parent.adapter.stage.tempPath, 720, false));
        sticker.setOperationListener(new ImageStickerOperationListener(this, sticker));

        // These MATCH_PARENT params go to addView, which replaces the 200x200 params set on the
        // next line.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        sticker.setLayoutParams(new FrameLayout.LayoutParams(
                200,
                200,
                Gravity.CENTER
        ));
        parent.adapter.stage.stickerContainer.addView(sticker, param);
        // The list and container are kept in step so the sticker's delete callback can remove it
        // from both.
        parent.adapter.stage.stickers.add(sticker);
        parent.adapter.stage.setActiveSticker(sticker);

        dialog.cancel();
        parent.adapter.stage.eraseDialog.cancel();
    }
}
