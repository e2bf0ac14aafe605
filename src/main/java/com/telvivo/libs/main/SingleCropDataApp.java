/*
 * Holds geometry for two single-photo frames, landscape and portrait, and maps a frame's drawable
 * id to its polygon set through the static getSingleAreas or its rect row through the instance
 * method getSingleRects. Both lookups index their tables in thumbnailIds order, and unknown ids
 * fall back to index 0.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class SingleCropDataApp extends Application
{
    public static int zoom = 62;
    public static String folderName = "";
    public static int selectedIndex = 0;
    public static int placeholderImages[] = {R.drawable.transsample, R.drawable.transsample, R.drawable.transsample};
    public final float crop_rect_pos[][][] =
            {{{740.0F, 427.0F}, {999.0F, 999.0F}}, {{515.0F, 380.0F}, {999.0F, 999.0F}}};
    public static final int[] thumbnailIds = {
            R.drawable.offline_single_land,
            R.drawable.offline_single_port
    };
    /**
     * Each frame has a main rectangle plus a one-unit strip beyond it: 1331 by 800 with a strip
     * out to 1333 for landscape, and 798 by 1333 with a strip out to 800 for portrait.
     */
    public static final float[][][][] cropAreas = {
            {{{0.0F, 0.0F}, {1331.0F, 0.0F}, {1331.0F, 800.0F}, {0.0F, 800.0F}, {0.0F, 0.0F}}, {{1332.0F, 0.0F}, {1333.0F, 0.0F}, {1333.0F, 800.0F}, {1332.0F, 800.0F}, {1332.0F, 0.0F}}},
            {{{0.0F, 0.0F}, {798.0F, 0.0F}, {798.0F, 1333.0F}, {0.0F, 1333.0F}, {0.0F, 0.0F}}, {{799.0F, 0.0F}, {800.0F, 0.0F}, {800.0F, 1333.0F}, {799.0F, 1333.0F}, {799.0F, 0.0F}}}
    };

    public static float[][][] getSingleAreas(int paramInt)
    {
        switch (paramInt)
        {
            // default comes first, but Java takes it only when no case matches, so the two known
            // ids still reach their own entries.
            default:
                return cropAreas[0];
            case R.drawable.offline_single_land:
                return cropAreas[0];
            case R.drawable.offline_single_port:
                return cropAreas[1];
        }
    }

    public final float[][] getSingleRects(int paramInt)
    {
        switch (paramInt)
        {
            case R.drawable.offline_single_land:
                return crop_rect_pos[0];
            case R.drawable.offline_single_port:
                return crop_rect_pos[1];
        }

        return crop_rect_pos[0];
    }
}
