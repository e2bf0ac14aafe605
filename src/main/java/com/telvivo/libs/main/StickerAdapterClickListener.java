/*
 * Passes the tapped cell's view id, which StickerAdapter.getView set to the sticker's drawable id,
 * to the listener's onStickerSelected.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.ImageView;

class StickerAdapterClickListener implements View.OnClickListener {
	
	final StickerAdapter adapter;
	private final ImageView imageView;

	StickerAdapterClickListener(StickerAdapter adapter, ImageView imageView){
		
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
 	public void onClick(View view) {
 		
 		adapter.listener.onStickerSelected(imageView.getId());
 	}
}
