/*
 * selectAlbum posts this runnable to the album list, so smoothScrollToPosition runs after the list
 * has processed notifyDataSetChanged.
 */
package com.telvivo.libs.main;

class ScrollToPositionRunnable implements Runnable {
	
	final GalleryController controller;
	private final int position;

	ScrollToPositionRunnable(GalleryController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	public void run() {
		this.controller.albumList.smoothScrollToPosition(this.position);
	}
}
