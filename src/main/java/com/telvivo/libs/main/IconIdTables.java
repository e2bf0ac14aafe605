/*
 * Public constant int arrays whose lengths match their names: seven, nineteen, two, two, four and
 * nine entries. Every entry in every array is the same single value, so an index picks nothing
 * distinct.
 */
package com.telvivo.libs.main;

public class IconIdTables {
	public static final int[] sevenIcons = {
		2130837835, 2130837835, 2130837835, 2130837835, 2130837835,
		2130837835, 2130837835
	};
	
	/**
	 * Nineteen entries, the same count as CropDataApp.thumbnailIds.
	 */
	public static final int[] nineteenIcons = {
		2130837835, 2130837835, 2130837835, 2130837835, 2130837835,
		2130837835, 2130837835, 2130837835, 2130837835, 2130837835,
		2130837835, 2130837835, 2130837835, 2130837835, 2130837835,
		2130837835, 2130837835, 2130837835, 2130837835	};

	public static final int[] twoIcons = {
		2130837835, 2130837835
	};

	public static final int[] twoIconsAlt = {
		2130837835, 2130837835
	};

	public static final int[] fourIcons = {
		2130837835, 2130837835, 2130837835, 2130837835
	};

	public static final int[] nineIcons = {
		2130837835, 2130837835, 2130837835, 2130837835, 2130837835,
		2130837835, 2130837835, 2130837835, 2130837835
	};
}
