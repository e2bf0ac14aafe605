/*
 * Turns the text typed in the text dialog into a movable image sticker. A click with non-empty
 * text locks the input field, resets the tool button backgrounds with the done button highlighted,
 * and hides the keyboard. It then snapshots the field into a bitmap, wraps that in a StickerView,
 * adds it to both land.stickerContainer and land.stickers, makes it active, and closes the dialog.
 * Empty text only shows a toast and leaves the dialog open.
 */
package com.velmero.editor;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class AddTextClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    AddTextClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // The check is on raw string length, so text made only of spaces counts as text: a single
        // space has length 1 and passes.
        if (land.inputText.getText().toString().length() == 0) {
            Toast.makeText(land, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            land.inputText.setFocusableInTouchMode(false);
            land.inputText.setFocusable(false);
            land.inputText.clearFocus();
            land.keyboardButton.setBackgroundResource(R.drawable.txt_view14);
            land.fontButton.setBackgroundResource(R.drawable.txt_view14);
            land.colorButton.setBackgroundResource(R.drawable.txt_view14);
            land.backgroundButton.setBackgroundResource(R.drawable.txt_view14);
            land.alignButton.setBackgroundResource(R.drawable.txt_view14);
            land.doneButton.setBackgroundResource(R.color.color_9);
            Perform_Stage_Land.hideKeyboard(land, land.inputText);
            // When captureView returns null, no sticker is created, but the dialog is still
            // dismissed further down.
            Bitmap b = Perform_Stage_Land.captureView(land.inputText);
            if (b != null) {
                try {
                    StickerView sticker = new StickerView(land);
                    sticker.setImageBitmap(b);
                    sticker.setOperationListener(new TextStickerOperationListener(this, sticker));
                    // These MATCH_PARENT params go to addView, which replaces the 200x200 params
                    // set on the next line, so the sticker fills the container.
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
                    land.stickerContainer.addView(sticker, param);
                    // The container and the list are kept in step;
                    // TextStickerOperationListener.onDelete removes the sticker from both.
                    land.stickers.add(sticker);
                    land.setActiveSticker(sticker);
                } catch (Exception e) {
                }
            }
            // Runs whether or not a sticker was added, including when the try block threw.
            land.textDialog.dismiss();
        }
    }
}
