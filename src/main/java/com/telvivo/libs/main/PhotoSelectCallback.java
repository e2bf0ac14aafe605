/*
 * Single-method callback that delivers the file path of the picked photo.
 */
package com.telvivo.libs.main;

/**
 * Told by GalleryController which photo the user picked.
 */
public interface PhotoSelectCallback {
	void onPhotoSelected(String path);
}
