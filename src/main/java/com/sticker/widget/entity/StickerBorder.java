/*
 * A value object passed to StickerItem.setBorder and copied into the item's own instance. Its
 * flags tell the item which of the stored values to take: per-axis scale first, then uniform
 * scale, and the angle only when flagged. A zero scale is stored as 1, so a state with no scale
 * set cannot shrink the item to nothing.
 */
package com.sticker.widget.entity;

/**
 * Position state of an item on the collage canvas: centre, scale (uniform or per axis) and angle in
 * radians, with flags telling which of them a gesture may change.
 */
public class StickerBorder {
	private float xOff, yOff, scale = 1f, scaleX = 1f, scaleY = 1f, angle;
	/**
	 * Read only by the consumer; set stores them without acting on them.
	 */
	private boolean updateScale, updateScaleXY, updateAngle;

	public void set(float xOff, float yOff, boolean updateScale, float scale,
			boolean updateScaleXY, float scaleX, float scaleY, boolean updateAngle, float angle) {
		this.xOff = xOff;
		this.yOff = yOff;
		this.updateScale = updateScale;
		// A zero scale becomes 1, and scaleX and scaleY get the same rule; negative values pass
		// through.
		this.scale = scale == 0f ? 1f : scale;
		this.updateScaleXY = updateScaleXY;
		this.scaleX = scaleX == 0f ? 1f : scaleX;
		this.scaleY = scaleY == 0f ? 1f : scaleY;
		this.updateAngle = updateAngle;
		this.angle = angle;
	}

	/**
	 * Copies every field through the main setter, so the zero-to-one rule applies again.
	 */
	public void set(StickerBorder other) {
		set(other.xOff, other.yOff, other.updateScale, other.scale, other.updateScaleXY,
				other.scaleX, other.scaleY, other.updateAngle, other.angle);
	}

	public float getXOff() { return xOff; }
	public float getYOff() { return yOff; }
	public float getScale() { return scale; }
	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public float getAngle() { return angle; }
	public boolean isUpdateScale() { return updateScale; }
	public boolean isUpdateScaleXY() { return updateScaleXY; }
	public boolean isUpdateAngle() { return updateAngle; }
}
