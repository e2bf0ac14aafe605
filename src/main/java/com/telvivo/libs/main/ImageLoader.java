/*
 * Decodes a file in two passes with one options object: bounds first, then pixels at a
 * power-of-two sample size. With fit, it then downscales the bitmap to lie within maxWidth by
 * maxHeight. An options object passed in by the caller is changed in place.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file subsampled to about the given size; null when the file can't be read.
 */
class ImageLoader {
	static Bitmap loadImage(Context context, int maxWidth, int maxHeight, boolean fit,
			BitmapFactory.Options options, String path) {
		if (path == null)
			return null;
		BitmapFactory.Options o = options != null ? options : new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		if (o.outWidth <= 0 || o.outHeight <= 0)
			return null;
		int sample = 1;
		// Both sides must stay at or above their limits. Example: 4000x3000 with limits 1080x1920
		// gives 2000 ≥ 1080 but 1500 < 1920, so sample stays 1.
		while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		o.inJustDecodeBounds = false;
		o.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, o);
		if (bitmap == null || !fit)
			return bitmap;
		// The tighter ratio wins. For the 4000x3000 bitmap above, s = min(0.27, 0.64) = 0.27.
		float s = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		// The bitmap is never enlarged; one already inside the box is returned as decoded.
		if (s >= 1f)
			return bitmap;
		// Sides are truncated, not rounded, and kept at least one pixel.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * s)),
				Math.max(1, (int) (bitmap.getHeight() * s)), true);
	}
}
