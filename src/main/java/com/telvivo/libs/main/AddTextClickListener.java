/*
 * Turns the text typed into textevents into an image sticker on the collage. An empty field only
 * shows a toast. Otherwise it takes focus off the field, resets the tool buttons, and hides the
 * keyboard. It then renders the field to a bitmap, scales it up, adds it to stickerView, calls
 * applyFlip with the image size, redraws and closes the text dialog.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.sticker.widget.entity.StickerItem;

class AddTextClickListener implements View.OnClickListener {
    final Collage_Create owner;

    AddTextClickListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onClick(View v) {
        // Only the length is checked, so text made of spaces still passes and becomes a sticker.
        if (this.owner.textevents.getText().toString().length() == 0) {
            Toast.makeText(this.owner, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        this.owner.textevents.setFocusableInTouchMode(false);
        this.owner.textevents.setFocusable(false);
        this.owner.textevents.clearFocus();
        // Every tool button gets the same txt_view14 background, while done gets color_9.
        this.owner.keyboard.setBackgroundResource(R.drawable.txt_view14);
        this.owner.font.setBackgroundResource(R.drawable.txt_view14);
        this.owner.color.setBackgroundResource(R.drawable.txt_view14);
        this.owner.texture.setBackgroundResource(R.drawable.txt_view14);
        this.owner.alignment.setBackgroundResource(R.drawable.txt_view14);
        this.owner.done.setBackgroundResource(R.color.color_9);
        Collage_Create.hideSoftInput(this.owner, this.owner.textevents);
        this.owner.stickerView.setEditable(false);
        Bitmap bmp = Collage_Create.viewToBitmap(this.owner.textevents);
        // The view bitmap is enlarged three times in each direction, so a 200 by 60 field becomes
        // a 600 by 180 sticker image.
        StickerItem sticker = new StickerItem(Collage_Create.scaleBitmap(bmp, bmp.getWidth() * 3, bmp.getHeight() * 3), this.owner.getResources());
        this.owner.stickerView.addSticker(sticker);
        // The new sticker is added unselected and marked as a sticker.
        sticker.setSelected(false);
        sticker.setSticker(true);
        int[] s = new int[2];
        // applyFlip receives the current collage image size as {width, height}.
        s[0] = this.owner.stickerView.getImage().getWidth();
        s[1] = this.owner.stickerView.getImage().getHeight();
        this.owner.stickerView.applyFlip(this.owner, true, s);
        this.owner.stickerView.invalidate();
        this.owner.text.dismiss();
    }
}
