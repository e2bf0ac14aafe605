/*
 * Holds one album: its display name, the MediaStore bucket id used to query its photos, a
 * thumbnail file path, and a selection flag that GalleryController.selectAlbum sets and
 * AlbumAdapter reads.
 */
package com.telvivo.libs.main;

public class AlbumItem {

	public String bucketId;
	
	String name;
	
	private boolean selected;
	private String thumbPath;
	final GalleryController controller;

	public AlbumItem(GalleryController controller) {
		this.controller = controller;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getThumbPath() {
		return this.thumbPath;
	}

	public boolean isSelected() {
		return this.selected;
	}
}
