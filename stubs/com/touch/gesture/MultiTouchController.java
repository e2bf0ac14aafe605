/*
 * Stand-in for the bundled multitouch controller (a library no registry serves). Own small code
 * written from its callers: one finger drags the item under it, two fingers move, pinch-scale and
 * rotate it, a touch that lifts without moving is a tap.
 */
package com.touch.gesture;

import android.view.MotionEvent;

import com.sticker.widget.entity.StickerBorder;

public class MultiTouchController {
	private static final float TAP_SLOP = 20f;
	private final MultiTouchCanvas canvas;
	private final TouchInfo touch = new TouchInfo();
	private final StickerBorder start = new StickerBorder();
	private final StickerBorder next = new StickerBorder();
	private Object item;
	private float startX, startY, startSpan, startTurn, downX, downY;
	private boolean tap;

	public MultiTouchController(MultiTouchCanvas canvas) {
		this.canvas = canvas;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		touch.set(event, !up);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = touch.getX();
			downY = touch.getY();
			tap = true;
			item = canvas.getDraggableObjectAtPoint(touch);
			canvas.selectObject(item, touch);
			anchor();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			tap = false;
			anchor();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the lifted finger still counts in this event: anchor on the ones that stay
			anchorWithout(event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(touch.getX() - downX, touch.getY() - downY) > TAP_SLOP)
				tap = false;
			if (item != null && !tap)
				move();
			break;
		case MotionEvent.ACTION_UP:
			if (tap)
				canvas.onTap(item, touch);
			// fall through
		case MotionEvent.ACTION_CANCEL:
			item = null;
			canvas.selectObject(null, touch);
			break;
		}
		return true;
	}

	private void anchor() {
		if (item == null)
			return;
		canvas.getPositionAndScale(item, start);
		startX = touch.getX();
		startY = touch.getY();
		startSpan = touch.span();
		startTurn = touch.turn();
	}

	private void anchorWithout(int index) {
		if (item == null)
			return;
		canvas.getPositionAndScale(item, start);
		int n = touch.getNumTouchPoints();
		float sx = 0, sy = 0;
		for (int i = 0; i < n; i++) {
			if (i == index)
				continue;
			sx += touch.getXs()[i];
			sy += touch.getYs()[i];
		}
		startX = sx / Math.max(1, n - 1);
		startY = sy / Math.max(1, n - 1);
		startSpan = 0;
	}

	private void move() {
		float ratio = 1f, turn = 0f;
		if (touch.getNumTouchPoints() >= 2 && startSpan > 0) {
			ratio = touch.span() / startSpan;
			turn = touch.turn() - startTurn;
		}
		next.set(start.getXOff() + touch.getX() - startX, start.getYOff() + touch.getY() - startY,
				start.isUpdateScale(), start.getScale() * ratio, start.isUpdateScaleXY(),
				start.getScaleX() * ratio, start.getScaleY() * ratio, start.isUpdateAngle(),
				start.isUpdateAngle() ? start.getAngle() + turn : start.getAngle());
		canvas.setPositionAndScale(item, next, touch);
	}
}
