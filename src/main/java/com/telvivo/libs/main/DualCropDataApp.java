/*
 * Holds the geometry for two dual-photo frames, landscape and portrait, and resolves a frame's
 * drawable id to its polygon set through the static getDualAreas or its rect row through the
 * instance method getDualRects. Both lookups index their tables in thumbnailIds order, landscape
 * at 0 and portrait at 1, and any other id falls back to index 0.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class DualCropDataApp extends Application
{
    public static int zoom = 62;
    public static String folderName = "";
    public static int selectedIndex = 0;
    public static int placeholderImages[] = {R.drawable.transsample, R.drawable.transsample, R.drawable.transsample};
    public final float crop_rect_pos[][][] =
            {{{497.0F, 330.0F}, {1325.0F, 358.0F}}, {{477.0F, 365.0F}, {376.0F, 943.0F}}};
    public static final int[] thumbnailIds = {
            R.drawable.offline_dual_land1,
            R.drawable.offline_dual_port1
    };
    /**
     * Landscape has a seven-point polygon and a five-point one beside it; portrait has two
     * rectangles separated by a gap from y 635 to 671. Each polygon repeats its first point last.
     */
    public static final float[][][][] cropAreas = {
            {{{0.0F, 0.0F}, {859.0F, 4.0F}, {857.0F, 365.0F}, {762.0F, 366.0F}, {754.0F, 795.0F}, {0.0F, 800.0F}, {0.0F, 0.0F}}, {{761.0F, 368.0F}, {1323.0F, 368.0F}, {1333.0F, 800.0F}, {756.0F, 794.0F}, {761.0F, 368.0F}}},
            {{{0.0F, 0.0F}, {800.0F, 0.0F}, {800.0F, 635.0F}, {0.0F, 635.0F}, {0.0F, 0.0F}}, {{0.0F, 671.0F}, {800.0F, 671.0F}, {800.0F, 1333.0F}, {0.0F, 1333.0F}, {0.0F, 671.0F}}}
    };

    public static float[][][] getDualAreas(int paramInt)
    {
        switch (paramInt)
        {
            case R.drawable.offline_dual_port1:
                return cropAreas[1];
            case R.drawable.offline_dual_land1:
                return cropAreas[0];
        }

        return cropAreas[0];
    }

    public final float[][] getDualRects(int paramInt)
    {
        switch (paramInt)
        {
            case R.drawable.offline_dual_land1:
                return crop_rect_pos[0];
            case R.drawable.offline_dual_port1:
                return crop_rect_pos[1];
        }

        return crop_rect_pos[0];
    }
}
