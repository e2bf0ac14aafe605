/*
 * Produces a new bitmap, scaled by a single factor so it fits inside the target box, with bilinear
 * filtering.
 */
package com.garranor.eraser;

import android.graphics.Bitmap;

/**
 * Fits a bitmap into a target size with its aspect ratio kept. The source is neither changed nor
 * recycled, because Select_OP1.selectedBitmap still refers to it.
 */
class BitmapScaler {
    static Bitmap scale(Bitmap src, int targetWidth, int targetHeight) {
        // The smaller ratio wins so both sides fit: a 2000x1000 source into 1000x1000 gives
        // min(0.5, 1.0) = 0.5, so 1000x500.
        float factor = Math.min((float) targetWidth / src.getWidth(), (float) targetHeight / src.getHeight());
        // A very thin source could round to 0, and createScaledBitmap needs sides of at least one
        // pixel.
        int width = Math.max(1, Math.round(src.getWidth() * factor));
        int height = Math.max(1, Math.round(src.getHeight() * factor));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
