/*
 * Glide target that puts each loaded Bitmap into the ImageView given at construction, with
 * onResourceReady handing the result to showBitmap.
 */
package com.velmero.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BitmapImageTarget extends SimpleTarget<Bitmap> {

    final StickerAdapter adapter;
	private final ImageView imageView;

	BitmapImageTarget(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
		this.imageView = imageView;
	}

	/**
	 * The transition argument is ignored, so the bitmap is set at once with no Glide animation.
	 */
	public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
		showBitmap(resource, transition);
	}
}
