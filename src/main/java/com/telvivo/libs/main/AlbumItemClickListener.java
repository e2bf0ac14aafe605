/*
 * Handles a tap on an album row when the controller's loading flag is set, which loadAlbums does.
 * It marks the album at that position as selected, fills the photo grid from its bucket, and
 * clears autoLoad so album thumbnails are not reloaded until the next scroll.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryController controller;

	AlbumItemClickListener(GalleryController controller) {
		this.controller = controller;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (this.controller.loading) {
			
			this.controller.selectAlbum(position);
			this.controller.loadPhotos(((AlbumItem) this.controller.albums.get(position)).bucketId);
			
			this.controller.autoLoad = false;
		}
	}
}
