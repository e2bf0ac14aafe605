/*
 * Derives both slot outlines and both centre points from one split height per frame. The frame's
 * resource id is looked up in thumbnailIds, and that index picks the height from splits.
 * thumbnailIds and splits must therefore keep the same length and order.
 */
package com.telvivo.libs.main;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Slot tables of the online dual portrait frames (800 by 1333): two closed outlines per frame and
 * one point inside each. Unknown ids fall back to the first frame.
 */
public class DualPortSlotTables {

    public static final int[] thumbnailIds = {
            R.drawable.big_shape2_01,
            R.drawable.big_shape2_03,
            R.drawable.big_shape2_04,
            R.drawable.big_shape2_05,
            R.drawable.big_shape2_07,
            R.drawable.big_shape2_10,
            R.drawable.big_shape2_11
    };

    /** The top slot ends where the bottom one starts, at these heights. */
    private static final float[] splits = {666, 640, 700, 620, 680, 650, 690};

    public static float[][][] getAreas(int frameResId) {
        // Example: big_shape2_04 sits at index 2, so y = 700. The top slot spans heights 0 to 700
        // and the bottom slot 700 to 1333.
        float y = splits[indexOf(frameResId)];
        return new float[][][]{
                {{0, 0}, {800, 0}, {800, y}, {0, y}, {0, 0}},
                {{0, y}, {800, y}, {800, 1333}, {0, 1333}, {0, y}}
        };
    }

    public final float[][] getPoints(int frameResId) {
        float y = splits[indexOf(frameResId)];
        // Each point is centred horizontally and halfway down its slot. With y = 700 they are
        // (400, 350) and (400, 1016.5).
        return new float[][]{{400, y / 2}, {400, (y + 1333) / 2}};
    }

    private static int indexOf(int frameResId) {
        for (int i = 0; i < thumbnailIds.length; i++) {
            if (thumbnailIds[i] == frameResId)
                return i;
        }
        return 0;
    }
}
