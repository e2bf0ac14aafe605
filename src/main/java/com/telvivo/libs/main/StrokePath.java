/*
 * Immutable holder pairing a freehand Path with its width, colour and Paint; callers read back
 * only the path and the paint, so drawing takes its style from the Paint.
 */
package com.telvivo.libs.main;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finished freehand stroke with the paint it was drawn with.
 */
public class StrokePath {
	private final Path path;
	private final int width;
	private final int color;
	private final Paint paint;

	public StrokePath(Path path, int width, int color, Paint paint) {
		this.path = path;
		this.width = width;
		this.color = color;
		this.paint = paint;
	}

	public Path getPath() {
		return path;
	}

	public Paint getPaint() {
		return paint;
	}
}
