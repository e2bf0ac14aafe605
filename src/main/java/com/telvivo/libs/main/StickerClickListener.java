/*
 * Maps a tapped thumbnail back to its sticker. The view id is the index StickerGridBuilder gave
 * it, and it is looked up in the static stickerIds only at click time, so that array must still be
 * the one the thumbnails were built from.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class StickerClickListener implements View.OnClickListener {

	private final FrameSelectListener listener;
	private final ImageView imageView;

	StickerClickListener(FrameSelectListener listener, ImageView imageView){

		this.listener = listener;
		this.imageView = imageView;

	}

	@Override
 	public void onClick(View view) {

 		listener.onFrameSelected(StickerGridBuilder.stickerIds[imageView.getId()]);
 	}
}
