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
        // Empty text only shows a toast, and no sticker is added.
        if (this.owner.textInput.getText().toString().length() == 0) {
            Toast.makeText(this.owner, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Focus is disabled before it is cleared, so the field cannot take focus back and reopen
        // the keyboard.
        this.owner.textInput.setFocusableInTouchMode(false);
        this.owner.textInput.setFocusable(false);
        this.owner.textInput.clearFocus();
        this.owner.firstTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.secondTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.thirdTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.fourthTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.fifthTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.sixthTab.setBackgroundResource(R.color.color_9);
        Collage_Create.hideKeyboard(this.owner, this.owner.textInput);
        this.owner.collageView.setEditing(false);
        Bitmap bmp = Collage_Create.textToBitmap(this.owner.textInput);
        // The rendered text is scaled three times in each dimension, so 200 by 50 becomes 600 by
        // 150.
        StickerItem sticker = new StickerItem(Collage_Create.scaleBitmap(bmp, bmp.getWidth() * 3, bmp.getHeight() * 3), this.owner.getResources());
        this.owner.collageView.addItem(sticker);
        sticker.setSelected(false);
        sticker.setIsText(true);
        int[] s = new int[2];
        // placeItems receives the current collage image size as {width, height}.
        s[0] = this.owner.collageView.getImage().getWidth();
        s[1] = this.owner.collageView.getImage().getHeight();
        this.owner.collageView.placeItems(this.owner, true, s);
        this.owner.collageView.invalidate();
        this.owner.textDialog.dismiss();
    }
}
