/*
 * Holds tables for collage shapes. getSlotPosition maps a shape drawable's resource id to its pair
 * of points in slotPositions, and getShapeTable returns polygon outlines from shapeTable. Every
 * field except slotPositions is static, so a change to one of them is seen by every class that
 * reads it.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class CollageConfig extends Application {

    public static int maxSize = 62;
    public static String currentTag = "";
    public static int currentMode = 0;

    public static int[] currentStickers = {
            R.drawable.transsample,
            R.drawable.transsample,
            R.drawable.transsample
    };

    /**
     * StickerGridBuilder also uses this array as the tap-result ids in mode 6 with online data and
     * orientation 1.
     */
    public static final int[] stickerIds = {
            R.drawable.big_shape1_02,
            R.drawable.big_shape1_03,
            R.drawable.big_shape1_07,
            R.drawable.big_shape1_09,
            R.drawable.big_shape1_10,
            R.drawable.big_shape1_13,
            R.drawable.big_shape1_17,
            R.drawable.big_shape1_20,
            R.drawable.big_shape1_21,
    };

    // only the first of the 21 entries is filled in
    public static final float[][][][] shapeTable = new float[21][][][];

    /**
     * Entry k belongs to stickerIds[k], because getSlotPosition maps the k-th drawable in
     * stickerIds to index k. Each entry holds two x,y pairs, and the second pair is the same in
     * all nine.
     */
    public final float[][][] slotPositions = {
            //0
            {{670.0f, 300.0f}, {1331.0f, 370.0f}},
            //1
            {{900.0f, 375.0f}, {1331.0f, 370.0f}},
            //2
            {{760.0f, 330.0f}, {1331.0f, 370.0f}},
            //3
            {{670.0f, 680.0f}, {1331.0f, 370.0f}},
            //4
            {{665.0f, 370.0f}, {1331.0f, 370.0f}},
            //5
            {{510.0f, 370.0f}, {1331.0f, 370.0f}},
            //6
            {{540.0f, 340.0f}, {1331.0f, 370.0f}},
            //7
            {{450.0f, 320.0f}, {1331.0f, 370.0f}},
            //8
            {{445.0f, 360.0f}, {1331.0f, 370.0f}},
    };

    static {
        //0
        shapeTable[0] = new float[][][]{
                {{0.0f, 0.0f}, {1331.0f, 0.0f}, {1331.0f, 800.0f}, {0.0f, 800.0f}, {0.0f, 0.0f}},
                {{1332.0f, 0.0f}, {1333.0f, 0.0f}, {1333.0f, 800.0f}, {1332.0f, 800.0f}, {1332.0f, 0.0f}},
        };
    }

    /**
     * Returns shapeTable[0] for any i; it is the only entry the static block fills, and it holds
     * two outlines of five x,y points each, with the first point repeated last to close the shape.
     */
    public static float[][][] getShapeTable(int i) {
        return shapeTable[0];
    }

    public final float[][] getSlotPosition(int i) {
        // For example, getSlotPosition(R.drawable.big_shape1_07) returns slotPositions[2], {{760,
        // 330}, {1331, 370}}; an id that matches no case falls through to slotPositions[0].
        switch (i) {
            case R.drawable.big_shape1_02:
                return slotPositions[0];
            case R.drawable.big_shape1_03:
                return slotPositions[1];
            case R.drawable.big_shape1_07:
                return slotPositions[2];
            case R.drawable.big_shape1_09:
                return slotPositions[3];
            case R.drawable.big_shape1_10:
                return slotPositions[4];
            case R.drawable.big_shape1_13:
                return slotPositions[5];
            case R.drawable.big_shape1_17:
                return slotPositions[6];
            case R.drawable.big_shape1_20:
                return slotPositions[7];
            case R.drawable.big_shape1_21:
                return slotPositions[8];
        }
        return slotPositions[0];
    }
}
