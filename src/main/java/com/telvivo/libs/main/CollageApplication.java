/*
 * Holds state shared across the app in static fields, plus the shape tables. Each of the four
 * shape drawables maps to a pair of outline polygons and a pair of points. getOutlines and
 * getPoints pick entries by drawable id and fall back to the first shape for any other id.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class CollageApplication extends Application {
    public static int defaultAlpha = 62;
    public static String label = "";
    public static int selectedIndex = 0;
    /**
     * ImageChoiceListener indexes this array by the tapped view's id. The txt_view12 entry opens a
     * color picker instead of setting a background.
     */
    public static int[] defaultImages = new int[]{R.drawable.transsample, R.drawable.transsample, R.drawable.txt_view12};

    public static final int[] shapeResources = {
            R.drawable.big_shape2_02,
            R.drawable.big_shape2_06,
            R.drawable.big_shape2_08,
            R.drawable.big_shape2_09
    };

    /**
     * Each shape holds two closed polygons, where the last point repeats the first. The
     * coordinates span x 0 to 1333 and y 0 to 800. In the first shape the two halves meet on the
     * vertical line x = 670.
     */
    public static final float[][][][] shapeOutlines = {
            {
                    {{0, 0}, {670, 0}, {670, 800}, {0, 800}, {0, 0}},
                    {{670, 0}, {1333, 0}, {1333, 800}, {670, 800}, {670, 0}}
            },
            {
                    {{0, 0}, {653, 0}, {653, 800}, {0, 800}, {0, 0}},
                    {{653, 0}, {1333, 0}, {1333, 800}, {653, 800}, {653, 0}}
            },
            {
                    {{0, 0}, {690, 0}, {690, 800}, {0, 800}, {0, 0}},
                    {{690, 0}, {1333, 0}, {1333, 800}, {690, 800}, {690, 0}}
            },
            {
                    {{0, 0}, {720, 0}, {717, 306}, {658, 654}, {715, 670}, {715, 800}, {0, 800}, {0, 0}},
                    {{720, 0}, {715, 347}, {658, 655}, {1333, 800}, {1333, 0}, {720, 0}}
            }
    };

    /**
     * One point per polygon, in the same order and coordinate space as shapeOutlines. Unlike the
     * outlines, this table belongs to each instance, so getPoints needs a CollageApplication
     * object.
     */
    public final float[][][] shapePoints = {
            {{300, 350}, {1020, 350}},
            {{375, 370}, {950, 350}},
            {{300, 315}, {1030, 320}},
            {{400, 450}, {950, 390}}
    };

    /**
     * Example: big_shape2_06 returns shapeOutlines[1], whose halves meet at x = 653. The shared
     * array is returned directly, so writing into it changes the table for every caller.
     */
    public static float[][][] getOutlines(int shapeResId){
        switch (shapeResId) {
            case R.drawable.big_shape2_02:
                return shapeOutlines[0];
            case R.drawable.big_shape2_06:
                return shapeOutlines[1];
            case R.drawable.big_shape2_08:
                return shapeOutlines[2];
            case R.drawable.big_shape2_09:
                return shapeOutlines[3];
        }
        return shapeOutlines[0];
    }

    public final float[][] getPoints(int shapeResId){
        switch (shapeResId) {
            case R.drawable.big_shape2_02:
                return shapePoints[0];
            case R.drawable.big_shape2_06:
                return shapePoints[1];
            case R.drawable.big_shape2_08:
                return shapePoints[2];
            case R.drawable.big_shape2_09:
                return shapePoints[3];
        }
        return shapePoints[0];
    }
}
