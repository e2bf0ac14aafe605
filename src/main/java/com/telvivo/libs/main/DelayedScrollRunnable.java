/*
 * Smoothly scrolls the controller's album list to a stored position. selectDefaultAlbum posts it
 * to the list, so the scroll runs later on the UI thread, after the work already queued there.
 */
package com.telvivo.libs.main;

class DelayedScrollRunnable implements Runnable {
	final GalleryController controller;
	private final int position;

	DelayedScrollRunnable(GalleryController controller, int position) {
		this.controller = controller;
		this.position = position;
	}

	public void run() {
		this.controller.albumList.smoothScrollToPosition(this.position);
	}
}
