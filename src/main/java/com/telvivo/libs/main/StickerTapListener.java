/*
 * One-method callback; implementers receive the frame resource id and the tapped slot.
 */
package com.telvivo.libs.main;

/**
 * Told by StickerView when a slot's "+" button is tapped: the frame id and the 1-based slot.
 */
public interface StickerTapListener {
	void onFrameSelected(int frameResId, int slot);
}
