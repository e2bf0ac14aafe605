/*
 * Turns thumbnail loading in AlbumAdapter back on at any scroll state change, undoing the
 * autoLoad=false set by an album click; the scroll position itself is not used.
 */
package com.telvivo.libs.main;

import android.widget.AbsListView;

class GalleryScrollListener implements AbsListView.OnScrollListener {
	
	final GalleryController controller;

	GalleryScrollListener(GalleryController controller) {
		this.controller = controller;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.controller.autoLoad = true;
	}
}
