/*
 * Done button handler for the Perform_Stage text dialog. With text present it freezes the field,
 * highlights the done icon, captures the field as a bitmap and wraps it in a new StickerView that
 * is added full-size to stickerContainer, recorded in stickers and made active; then the dialog is
 * dismissed.
 */
package com.velmero.editor;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class DoneClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    DoneClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        // Empty text only shows a toast, and the dialog stays open.
        if (stage.customEditText.getText().toString().length() == 0) {
            Toast.makeText(stage, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            // Focus is dropped and the keyboard hidden before captureView, so the capture comes
            // from the unfocused field.
            stage.customEditText.setFocusableInTouchMode(false);
            stage.customEditText.setFocusable(false);
            stage.customEditText.clearFocus();
            stage.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
            stage.fontIcon.setBackgroundResource(R.drawable.txt_view14);
            stage.colorIcon.setBackgroundResource(R.drawable.txt_view14);
            stage.textureIcon.setBackgroundResource(R.drawable.txt_view14);
            stage.alignIcon.setBackgroundResource(R.drawable.txt_view14);
            stage.doneIcon.setBackgroundResource(R.color.color_9);
            Perform_Stage.hideKeyboard(stage, stage.customEditText);
            Bitmap b = Perform_Stage.captureView(stage.customEditText);
            // A null capture skips the sticker but the dialog is still dismissed.
            if (b != null) {
                try {
                    StickerView sticker = new StickerView(stage);
                    sticker.setImageBitmap(b);
                    sticker.setOperationListener(new StickerOperationHandler(stage, sticker));
                    // addView replaces the 200 by 200 params with the full-size ones.
                    sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                    stage.stickerContainer.addView(sticker, new FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
                    // Recorded in stickers and made active only after addView returns; an
                    // exception anywhere in this block is swallowed and the dialog still closes.
                    stage.stickers.add(sticker);
                    stage.setActiveSticker(sticker);
                } catch (Exception e) {
                }
            }
            stage.textDialog.dismiss();
        }
    }
}
