/*
 * A load method places the item by choosing its centre and a uniform scale; setBorder later moves,
 * scales and turns it from a StickerBorder. draw and containsPoint both build the same matrix from
 * the centre, scale and angle, so what is drawn and what is hit-tested always agree. For a photo,
 * the slot path both clips the drawing and limits hit-testing, and getImageState returns that
 * path.
 */
package com.sticker.widget.entity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;

/**
 * A photo or sticker on the collage canvas: a bitmap drawn around its centre with scale and angle
 * (driven by the multitouch controller), a photo clipped to the outline of its frame slot.
 */
public class StickerItem {
	private Bitmap bitmap;
	private float centerX, centerY, scaleX = 1f, scaleY = 1f, angle;
	private boolean sticker, selected;
	private RectF targetRect;
	private String imagePath;
	private Path clipPath;
	private StickerBorder border;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * Until a load method runs, the item sits at the origin with scale 1.
	 */
	public StickerItem(Bitmap bitmap, Resources res) {
		this.bitmap = bitmap;
	}

	public float getCenterX() { return centerX; }
	public float getCenterY() { return centerY; }
	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public float getAngle() { return angle; }

	/** Places the item unscaled in the middle of the screen (stickers, text). */
	public void load(Resources res) {
		DisplayMetrics dm = res.getDisplayMetrics();
		// Half the screen's pixel size in each axis, at scale 1.
		place(dm.widthPixels / 2f, dm.heightPixels / 2f, 1f);
	}

	/** Places the item in the middle of the rect, fitted into it when the rect has a size. */
	public void load(Resources res, RectF rect) {
		float s = 1f;
		if (rect.width() > 0 && rect.height() > 0)
			s = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
		place(rect.centerX(), rect.centerY(), s);
	}

	/** Places a photo at the slot anchor, large enough to cover the slot outline it is clipped to. */
	public void load(Resources res, RectF rect, Path path) {
		clipPath = path;
		RectF b = new RectF();
		path.computeBounds(b, true);
		float s = 1f;
		if (b.width() > 0 && b.height() > 0) {
			// the anchor may sit off the outline's centre: cover the farthest edge from it
			float cx = rect.centerX(), cy = rect.centerY();
			// Example: anchor (100,100) with bounds 0..300 by 50..150 gives halfW max(100, 200) =
			// 200 and halfH 50.
			float halfW = Math.max(Math.abs(cx - b.left), Math.abs(b.right - cx));
			float halfH = Math.max(Math.abs(cy - b.top), Math.abs(b.bottom - cy));
			// Cover, not fit: the larger ratio wins. With those halves and a 400x200 bitmap,
			// max(400/400, 100/200) = 1.
			s = Math.max(2 * halfW / bitmap.getWidth(), 2 * halfH / bitmap.getHeight());
		}
		place(rect.centerX(), rect.centerY(), s);
	}

	private void place(float x, float y, float s) {
		centerX = x;
		centerY = y;
		scaleX = scaleY = s;
		angle = 0f;
	}

	/** Applies a new position state; false rejects it (a scale that collapses the item). */
	public boolean setBorder(StickerBorder state) {
		// Per-axis scale takes precedence over uniform scale; with neither flag set, the current
		// scale is kept.
		float sx = state.isUpdateScaleXY() ? state.getScaleX() : state.isUpdateScale() ? state.getScale() : scaleX;
		float sy = state.isUpdateScaleXY() ? state.getScaleY() : state.isUpdateScale() ? state.getScale() : scaleY;
		// Rejects any state that would draw a side under 10 pixels; a rejected state leaves the
		// item and its border unchanged.
		if (sx * bitmap.getWidth() < 10 || sy * bitmap.getHeight() < 10)
			return false;
		// The centre is always taken, whatever the flags say.
		centerX = state.getXOff();
		centerY = state.getYOff();
		scaleX = sx;
		scaleY = sy;
		if (state.isUpdateAngle())
			angle = state.getAngle();
		// The state is copied into an instance the item owns, so the caller may reuse its own
		// object.
		if (border == null)
			border = new StickerBorder();
		border.set(state);
		return true;
	}

	public StickerBorder getBorder() {
		return border;
	}

	/** True when the point lies on the drawn bitmap and, for a photo, inside its slot. */
	public boolean containsPoint(float x, float y) {
		if (clipPath != null) {
			RectF b = new RectF();
			clipPath.computeBounds(b, true);
			Region r = new Region();
			// Region.setPath needs a clip region; the path's bounds serve, with their edges
			// truncated to ints.
			r.setPath(clipPath, new Region((int) b.left, (int) b.top, (int) b.right, (int) b.bottom));
			if (!r.contains((int) x, (int) y))
				return false;
		}
		Matrix inverse = new Matrix();
		// The inverse maps a screen point back into bitmap pixels. Example: scale 2, no angle,
		// centre (500,500) and a 100x100 bitmap map (450,450) to (25,25), which is inside.
		matrix().invert(inverse);
		float[] p = { x, y };
		inverse.mapPoints(p);
		return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
	}

	private Matrix matrix() {
		Matrix m = new Matrix();
		// Order matters: the bitmap is centred on the origin, scaled, rotated about its own
		// centre, and only then moved to the centre point.
		m.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
		m.postScale(scaleX, scaleY);
		// The angle is kept in radians, but Matrix rotates in degrees.
		m.postRotate((float) Math.toDegrees(angle));
		m.postTranslate(centerX, centerY);
		return m;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		// Only photos have a path, so stickers draw unclipped.
		if (clipPath != null)
			canvas.clipPath(clipPath);
		canvas.drawBitmap(bitmap, matrix(), paint);
		if (selected) {
			Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
			frame.setStyle(Paint.Style.STROKE);
			frame.setColor(Color.WHITE);
			// Concatenating the matrix makes the frame follow the scale and angle; the default
			// stroke width of 0 is a hairline, which stays one pixel wide at any scale.
			canvas.concat(matrix());
			canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), frame);
		}
		// Restore undoes both the clip and the concat, so later items draw unaffected.
		canvas.restore();
	}

	public boolean isSticker() { return sticker; }
	public void setSticker(boolean sticker) { this.sticker = sticker; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public void setTargetRect(RectF rect) { targetRect = rect; }
	public void setImagePath(String path) { imagePath = path; }
	public String getImagePath() { return imagePath; }
	public Path getImageState() { return clipPath; }
}
