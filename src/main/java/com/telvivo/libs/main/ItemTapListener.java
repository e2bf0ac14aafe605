/*
 * Callback interface that receives the tapped canvas item, its touch data and its index.
 */
package com.telvivo.libs.main;

import com.touch.gesture.TouchInfo;

/**
 * Told by StickerView when an item (or nothing: null) on the canvas is tapped.
 */
public interface ItemTapListener {
	void onStickerTap(Object item, TouchInfo touch, int index);
}
