/*
 * Every method has a default, so an implementer overrides only the names it uses; a callback
 * nobody overrides ends in an empty default and is dropped. Calls move down each chain in one
 * direction: setTextColor goes to onTextColorChanged, then to onTextColorPicked. Overriding an
 * earlier link therefore stops the later ones from being reached.
 */
package com.telvivo.libs.main;

/**
 * Callbacks of the frame strip, the sticker grid and the text dialog's font, colour and background
 * grids. The collage editors (Collage_Create, Collage_CPort) and the stage editors (velmero
 * Perform_Stage, Perform_Stage_Land) implement it, each under its own method names: every default
 * hands the call on to the next name of the same callback, so an implementer receives it under
 * the name it overrides.
 */
public interface FrameSelectListener {

	// A frame thumbnail was tapped (StickerClickListener).
	default void onFrameSelected(int frameResId) { onFrameChanged(frameResId); }
	default void onFrameChanged(int frameResId) { }

	// A sticker was picked in the sticker grid (StickerAdapterClickListener).
	default void onStickerSelected(int resId) { onStickerResourcePicked(resId); }
	default void onStickerResourcePicked(int resId) { }

	// A font was picked (FontClickListener); the argument is the font's asset path.
	default void setTextFont(Object fontPath) { onFontSelected(fontPath); }
	default void onFontSelected(Object fontPath) { }

	// A text colour was picked (ColorAdapter).
	default void setTextColor(int color) { onTextColorChanged(color); }
	default void onTextColorChanged(int color) { onTextColorPicked(color); }
	default void onTextColorPicked(int color) { }

	// A text background was picked (BackgroundAdapterClickListener).
	default void setTextBackground(int color) { onTextBackgroundChanged(color); }
	default void onTextBackgroundChanged(int color) { onTextBackgroundPicked(color); }
	default void onTextBackgroundPicked(int color) { }

	/**
	 * onStyleChanged and onOpacityChanged have no chain; they do nothing unless overridden.
	 */
	default void onStyleChanged(int style) { }
	default void onOpacityChanged(int alpha) { }
}
