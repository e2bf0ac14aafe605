package com.velmero.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Displays a loaded Bitmap straight into the given ImageView; the transition argument is never
 * used.
 */
class BitmapImageTarget extends com.a.a.h.b.g {

    final StickerAdapter adapter;
	private final ImageView imageView;

	BitmapImageTarget(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
		this.imageView = imageView;
	}

	public void showBitmap(Bitmap bitmap, com.a.a.h.a.d transition) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void a(Object resource, com.a.a.h.a.d transition) {
		// The resource is cast to Bitmap, so any other resource type throws ClassCastException
		// here.
		showBitmap((Bitmap) resource, transition);
	}
}
