package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class TextConfirmListener implements View.OnClickListener {

    final Collage_CPort owner;

    TextConfirmListener(Collage_CPort owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        // Empty text only shows a message, and the dialog stays open.
        if (owner.textInput.getText().toString().length() == 0) {
            Toast.makeText(owner, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            owner.textInput.setFocusableInTouchMode(false);
            owner.textInput.setFocusable(false);
            owner.textInput.clearFocus();
            owner.fontTab.setBackgroundResource(R.drawable.txt_view14);
            owner.colorTab.setBackgroundResource(R.drawable.txt_view14);
            owner.shadowTab.setBackgroundResource(R.drawable.txt_view14);
            owner.backgroundTab.setBackgroundResource(R.drawable.txt_view14);
            owner.alignTab.setBackgroundResource(R.drawable.txt_view14);
            owner.keyboardTab.setBackgroundResource(R.color.color_9);
            Collage_CPort.hideKeyboard(owner, owner.textInput);
            // Leaving edit mode sends later touches to the gesture detector instead of drawing
            // strokes.
            owner.stickerView.setEditable(false);

            Bitmap textBitmap = Collage_CPort.getViewBitmap(owner.textInput);
            // The captured text is enlarged threefold, e.g. 200x50 becomes 600x150.
            com.c.a.a.a_2 item = new com.c.a.a.a_2(Collage_CPort.resizeBitmap(textBitmap, textBitmap.getWidth() * 3, textBitmap.getHeight() * 3), owner.getResources());

            // The item must be added before applyFlip, which acts on the last item in the list.
            owner.stickerView.addSticker(item);

            item.b(false);
            item.c(true);

            // The main image must already be loaded, or getImage() is null here.
            int[] screen = new int[]{owner.stickerView.getImage().getWidth(),
                    owner.stickerView.getImage().getHeight()};
            owner.stickerView.applyFlip(owner, true, screen);
            owner.stickerView.invalidate();
            owner.textDialog.dismiss();
        }
    }

}
