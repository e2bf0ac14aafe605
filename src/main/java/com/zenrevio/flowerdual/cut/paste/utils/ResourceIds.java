package com.zenrevio.flowerdual.cut.paste.utils;

/**
 * Tables of the collage editors' sticker dialog and of the text dialogs' colour grids.
 */
public class ResourceIds {

	/**
	 * Text colour and text background palette. The first two entries are the markers the
	 * handlers test: "#123123" (text colour: open the picker; background: transparent, shown as
	 * txt_view13) and "#f2f1f0" (background: open the picker, shown as txt_view12).
	 */
	public static int[] colors = {
		0xFF123123, 0xFFF2F1F0,
		0xFF000000, 0xFFFFFFFF, 0xFFF31919, 0xFFFF8800, 0xFFFFEB3B, 0xFF4CAF50,
		0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548,
		0xFF9E9E9E, 0xFF607D8B,
	};

	/** Sticker groups of the sticker dialog; the editors show group 0. */
	public static int[][] stickerIds = {
		{ R.drawable.sticker_1_01, R.drawable.sticker_1_02, R.drawable.sticker_1_03,
		  R.drawable.sticker_1_04, R.drawable.sticker_1_05, R.drawable.sticker_1_06,
		  R.drawable.sticker_1_07, R.drawable.sticker_1_08, R.drawable.sticker_1_09,
		  R.drawable.sticker_1_10, R.drawable.sticker_1_11, R.drawable.sticker_1_12,
		  R.drawable.sticker_1_13 },
	};
}
