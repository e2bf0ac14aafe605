/*
 * Decodes an image in two passes that share one options object: a bounds-only pass fills in the
 * image's size, sample picks the largest power-of-two subsample that still leaves the longer side
 * at or above maxSize, and fit then rescales the decoded bitmap to exactly maxSize. sample must
 * run between the two passes, because it switches the options from bounds-only to a full decode.
 */
package com.telvivo.libs.main;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image so that its longer side is at most maxSize pixels, keeping its alpha.
 */
public class BitmapDecoder {

    /**
     * Returns null when the file can't be decoded. With scaleUp, a smaller image is enlarged to
     * maxSize as well.
     */
    public static Bitmap decode(String path, int maxSize, boolean scaleUp) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the file could not be read, the bounds stay non-positive and sample reports false, so
        // no second decode is tried.
        if (!sample(options, maxSize)) {
            return null;
        }
        // The second decode reuses the options that sample prepared; fit passes on a null result
        // if this decode fails.
        return fit(BitmapFactory.decodeFile(path, options), maxSize, scaleUp);
    }

    /**
     * The same for the image behind a content Uri, which is never enlarged; null when it can't be
     * decoded.
     */
    public static Bitmap decode(ContentResolver resolver, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds pass reads it. Each try-with-resources
        // block closes its own stream.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (!sample(options, maxSize)) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            return fit(BitmapFactory.decodeStream(in, null, options), maxSize, false);
        }
    }

    /** Sets the sample size from the bounds read; false when there were none to read. */
    private static boolean sample(BitmapFactory.Options options, int maxSize) {
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return false;
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        // Worked example: longest 3000 and maxSize 1000 give 3000/2 = 1500 (size 2), then 3000/4 =
        // 750 (stop). The decode comes out at about 1500, and fit shrinks it to 1000.
        while (longest / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        return true;
    }

    private static Bitmap fit(Bitmap bitmap, int maxSize, boolean scaleUp) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The bitmap is shrunk when it is still larger than maxSize and enlarged only with
        // scaleUp. At exactly maxSize it is returned untouched.
        if (longest > maxSize || (scaleUp && longest < maxSize)) {
            float scale = maxSize / (float) longest;
            // Math.max keeps each side at least one pixel. For example, a side of 2 at scale 0.2
            // rounds to 0 and becomes 1.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
