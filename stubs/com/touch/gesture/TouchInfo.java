/*
 * Stand-in for the touch point of the bundled multitouch controller. Own code written from its
 * callers in StickerView and the collage editors; not the library's source.
 */
package com.touch.gesture;

import android.view.MotionEvent;

public class TouchInfo {
	private static final int MAX = 10;
	private int count;
	private final float[] xs = new float[MAX], ys = new float[MAX], pressures = new float[MAX];
	private float x, y;
	private boolean down;

	void set(MotionEvent event, boolean isDown) {
		count = Math.min(event.getPointerCount(), MAX);
		float sx = 0, sy = 0;
		for (int i = 0; i < count; i++) {
			xs[i] = event.getX(i);
			ys[i] = event.getY(i);
			pressures[i] = event.getPressure(i);
			sx += xs[i];
			sy += ys[i];
		}
		x = sx / count;
		y = sy / count;
		down = isDown;
	}

	public void set(TouchInfo other) {
		count = other.count;
		System.arraycopy(other.xs, 0, xs, 0, MAX);
		System.arraycopy(other.ys, 0, ys, 0, MAX);
		System.arraycopy(other.pressures, 0, pressures, 0, MAX);
		x = other.x;
		y = other.y;
		down = other.down;
	}

	/** Midpoint of the touching fingers. */
	public float getX() { return x; }
	public float getY() { return y; }
	public float[] getXs() { return xs; }
	public float[] getYs() { return ys; }
	public float[] getPressures() { return pressures; }
	public int getNumTouchPoints() { return count; }
	public boolean isDown() { return down; }

	float span() {
		return count < 2 ? 0 : (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
	}

	float turn() {
		return count < 2 ? 0 : (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
	}
}
