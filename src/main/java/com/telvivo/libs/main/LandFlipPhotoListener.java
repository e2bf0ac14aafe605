/*
 * Starts the flip chain for a tapped photo. It closes the edit dialog, decodes the item's image
 * into owner.cachedBitmap and flips it with FlipDirection.Aaadis. SaveFlippedBitmapTask then
 * receives the flipped bitmap and owner.imagepath. The item must be a StickerItem, or the cast
 * throws before the try block.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import com.sticker.widget.entity.StickerItem;

class LandFlipPhotoListener implements View.OnClickListener {
    private final Object item;
    final Collage_Create owner;
    private final Dialog dialog;

    LandFlipPhotoListener(Collage_Create collageCreate, Dialog dialog, Object item) {
        this.owner = collageCreate;
        this.dialog = dialog;
        this.item = item;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // The screen size bounds the decode, and fit is true, so the bitmap to be flipped is at
        // most screen-sized.
        Point size = this.owner.getScreenSize();
        // Decodes the item's image scaled to the screen size. If decoding yields null, nothing is
        // flipped and no progress dialog appears.
        this.owner.cachedBitmap = ImageLoader.loadImage(this.owner, size.x, size.y, true, null, ((StickerItem) this.item).getImagePath().toString());
        // An exception thrown while flipping or starting the task is printed and swallowed; the
        // click then has no visible effect.
        try {
            if (this.owner.cachedBitmap != null) {
                // cachedBitmap stays alive until SaveFlippedBitmapTask has saved the flipped
                // copy, and is recycled there.
                new SaveFlippedBitmapTask(this.owner, Collage_Create.flipBitmap(this.owner.cachedBitmap, FlipDirection.Aaadis)).execute(new String[]{this.owner.imagepath});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
