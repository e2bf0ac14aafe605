/*
 * Forwards a swatch tap to the adapter's listener, passing the ImageView's id, which
 * BackgroundAdapter.getView set to that swatch's color value.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class BackgroundAdapterClickListener implements View.OnClickListener {

	final BackgroundAdapter adapter;
	private final ImageView imageView;

	BackgroundAdapterClickListener(BackgroundAdapter adapter, ImageView imageView){

		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {

		adapter.listener.setTextBackground(imageView.getId());
	}
}
