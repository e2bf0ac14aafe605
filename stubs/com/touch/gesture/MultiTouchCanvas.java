/*
 * Stand-in for the canvas interface of the bundled multitouch controller, with its tap callback.
 * Own code written from StickerView, its only implementer.
 */
package com.touch.gesture;

import com.sticker.widget.entity.StickerBorder;

public interface MultiTouchCanvas {
	/** The item under the touch point, or null. */
	Object getDraggableObjectAtPoint(TouchInfo touch);

	/** A tap (down and up without moving) on the item, or on nothing (null). */
	void onTap(Object item, TouchInfo touch);

	/** Fills the state with the item's current centre, scale and angle. */
	void getPositionAndScale(Object item, StickerBorder state);

	/** Applies a new state to the item; false rejects it. */
	boolean setPositionAndScale(Object item, StickerBorder state, TouchInfo touch);

	/** The item the gesture works on from now (null when the fingers lift). */
	void selectObject(Object item, TouchInfo touch);
}
