/*
 * PointF-based vector whose angleBetween gives the signed turn, in degrees, from one direction to
 * another.
 */
package com.garranor.eraser;

import android.graphics.PointF;

public class Vector2D extends PointF {
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		// Both vectors are normalized in place before the angle is taken. For example, (1,0) to
		// (0,1) gives 90.
		v1.normalize();
		v2.normalize();
		return (float) (57.29577951308232
				* (Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)));
	}

	// Normalizes the vector
	public void normalize() {
		float scale = (float) Math.sqrt(x * x + y * y);
		x /= scale;
		y /= scale;
	}
}
