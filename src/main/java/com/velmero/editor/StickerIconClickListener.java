/*
 * Click handler that passes the captured ImageView's id, not the clicked view, to the adapter's
 * callback as the selected index.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.ImageView;

class StickerIconClickListener implements View.OnClickListener {
	private final ImageView imageView;

	final StickerAdapter adapter;

	StickerIconClickListener(StickerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onIndexSelected(imageView.getId());

	}
}
