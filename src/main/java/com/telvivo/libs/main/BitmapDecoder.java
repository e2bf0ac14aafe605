package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file so that its longer side is at most maxSize pixels, keeping its alpha.
 */
public class BitmapDecoder {

    /**
     * Returns null when the file can't be decoded. With scaleUp, a smaller image is enlarged to
     * maxSize as well.
     */
    public static Bitmap decode(String path, int maxSize, boolean scaleUp) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize || (scaleUp && longest < maxSize)) {
            float scale = maxSize / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
