/*
 * Turns the typed text into a sticker when confirm is pressed: empty text only shows a toast,
 * otherwise the input is locked, the keyboard is hidden and the input view is captured, enlarged
 * and added above the main image.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.sticker.widget.entity.StickerItem;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class TextConfirmListener implements View.OnClickListener {

    final Collage_CPort owner;

    TextConfirmListener(Collage_CPort owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if (owner.textInput.getText().toString().length() == 0) {
            Toast.makeText(owner, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            owner.textInput.setFocusableInTouchMode(false);
            owner.textInput.setFocusable(false);
            owner.textInput.clearFocus();
            owner.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
            owner.fontIcon.setBackgroundResource(R.drawable.txt_view14);
            owner.colorIcon.setBackgroundResource(R.drawable.txt_view14);
            owner.textureIcon.setBackgroundResource(R.drawable.txt_view14);
            owner.alignIcon.setBackgroundResource(R.drawable.txt_view14);
            owner.doneIcon.setBackgroundResource(R.color.color_9);
            Collage_CPort.hideKeyboard(owner, owner.textInput);
            // Sets StickerView back to moving stickers rather than drawing strokes, so the new
            // text can be dragged.
            owner.stickerView.setEditable(false);

            Bitmap textBitmap = Collage_CPort.getBitmapFromView(owner.textInput);
            // Triples both sides, so a 200×50 capture becomes 600×150.
            StickerItem item = new StickerItem(Collage_CPort.scaleBitmap(textBitmap, textBitmap.getWidth() * 3, textBitmap.getHeight() * 3), owner.getResources());

            owner.stickerView.addSticker(item);

            item.setSelected(false);
            // With isSticker() true, StickerView draws this item in its pass above the main image.
            item.setSticker(true);

            // stickerView must already hold an image, or this throws.
            int[] screen = new int[]{owner.stickerView.getImage().getWidth(),
                    owner.stickerView.getImage().getHeight()};
            // With flip true, this reloads the last item in photos, which is the one just added.
            owner.stickerView.applyFlip(owner, true, screen);
            owner.stickerView.invalidate();
            owner.textDialog.dismiss();
        }
    }

}
