/*
 * Holds one text string with its paint, centre, per-axis scale and rotation, and draws it through
 * a single Matrix built from those values. load centres it in a rect, setPosition applies moves
 * and scales from a StickerBorder, contains hit-tests a point by mapping it back into text space,
 * and draw renders it with a shadow while selected.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.sticker.widget.entity.StickerBorder;

/**
 * A line of text on the collage canvas, moved, scaled and turned like the photo items.
 */
public class TextSticker {
	private final String text;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();
	private float centerX, centerY, scaleX = 1f, scaleY = 1f, angle;
	private boolean selected, borderEnabled;

	public TextSticker(String text, String fontAssetPath, int sizePx, int color, String colorHex,
			Resources res, Context context) {
		this.text = text;
		paint.setTextSize(sizePx);
		// A non-null colorHex wins over color; Color.parseColor throws IllegalArgumentException
		// for text it cannot parse.
		paint.setColor(colorHex != null ? Color.parseColor(colorHex) : color);
		if (fontAssetPath != null)
			paint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssetPath));
		// Measured once, relative to the baseline origin at (0,0); both the matrix and the hit
		// test rely on these bounds.
		paint.getTextBounds(text, 0, text.length(), textBounds);
	}

	public float getCenterX() { return centerX; }
	public float getCenterY() { return centerY; }
	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public float getAngle() { return angle; }

	/** Puts the text, unscaled, in the middle of the rect. */
	public void load(Resources res, RectF rect) {
		centerX = rect.centerX();
		centerY = rect.centerY();
	}

	public boolean setPosition(StickerBorder state) {
		// Scale source order: per-axis values, else the uniform scale, else the current one.
		// Example: isUpdateScale with scale 2 gives sx = sy = 2.
		float sx = state.isUpdateScaleXY() ? state.getScaleX() : state.isUpdateScale() ? state.getScale() : scaleX;
		float sy = state.isUpdateScaleXY() ? state.getScaleY() : state.isUpdateScale() ? state.getScale() : scaleY;
		// A scale at or below 0.1 on either axis rejects the whole update, position and angle
		// included, and returns false.
		if (sx <= 0.1f || sy <= 0.1f)
			return false;
		centerX = state.getXOff();
		centerY = state.getYOff();
		scaleX = sx;
		scaleY = sy;
		if (state.isUpdateAngle())
			angle = state.getAngle();
		return true;
	}

	private Matrix matrix() {
		Matrix m = new Matrix();
		// Order matters: the centre of the text bounds goes to the origin, then the text is
		// scaled, rotated, and finally moved to (centerX, centerY).
		m.postTranslate(-textBounds.exactCenterX(), -textBounds.exactCenterY());
		m.postScale(scaleX, scaleY);
		// angle is kept in radians and converted here, since Matrix rotates in degrees.
		m.postRotate((float) Math.toDegrees(angle));
		m.postTranslate(centerX, centerY);
		return m;
	}

	public boolean contains(float x, float y) {
		Matrix inverse = new Matrix();
		matrix().invert(inverse);
		float[] p = { x, y };
		inverse.mapPoints(p);
		return textBounds.contains((int) p[0], (int) p[1]);
	}

	public void draw(Canvas canvas, Rect imageFrame) {
		canvas.save();
		canvas.concat(matrix());
		if (selected)
			paint.setShadowLayer(4f, 2f, 2f, Color.BLACK);
		else
			paint.clearShadowLayer();
		canvas.drawText(text, 0, 0, paint);
		if (borderEnabled) {
			Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
			border.setStyle(Paint.Style.STROKE);
			border.setColor(paint.getColor());
			canvas.drawRect(textBounds, border);
		}
		canvas.restore();
	}

	public void setSelected(boolean selected) { this.selected = selected; }
	public void setBorderEnabled(boolean enabled) { borderEnabled = enabled; }
}
