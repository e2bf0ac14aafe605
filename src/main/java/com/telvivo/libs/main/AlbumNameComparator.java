/*
 * Orders albums by name ignoring case, so "camera" sorts before "Downloads" even though a plain
 * compareTo puts uppercase 'D' first.
 */
package com.telvivo.libs.main;

import java.util.Comparator;

class AlbumNameComparator implements Comparator {
	final GalleryController controller;

	AlbumNameComparator(GalleryController controller) {
		this.controller = controller;
	}

	public int compareNames(AlbumItem i1, AlbumItem i2) {
		return i1.getName().compareToIgnoreCase(i2.getName());
	}

	/**
	 * Both arguments must be AlbumItem objects with non-null names; anything else throws at the
	 * cast or at the compare.
	 */
	public int compare(Object o1, Object o2) {
		return compareNames((AlbumItem) o1, (AlbumItem) o2);
	}
}
