/*
 * Applies the background picked from a thumbnail, whose view id is its index into defaultImages.
 */
package com.telvivo.libs.main;

import android.graphics.Color;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageChoiceListener implements View.OnClickListener {
    final Collage_Create owner;

    ImageChoiceListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onClick(View v) {
        // The view id must be 0, 1 or 2, since defaultImages has three entries. A larger id makes
        // this read throw.
        if (CollageApplication.defaultImages[v.getId()] == R.drawable.txt_view12) {
            new AmbilWarnaDialog(owner, Color.RED, true, new ColorPickedListener(this)).show();
            return;
        }
        // Plain image entries are stored as backgroundResId, then masked, shadowed and set as the
        // collage images.
        owner.backgroundResId = CollageApplication.defaultImages[v.getId()];
        owner.stickerView.setImages(owner.createShadow(owner.maskWithDrawable(CollageApplication.defaultImages[v.getId()])));
    }
}
