/*
 * Holds fixed lookup tables for nineteen shape frames and resolves a frame's drawable id to its
 * geometry. thumbnailIds lists the frames in the same order as the instance table crop_rect_pos,
 * and getShapeRects maps each id to the row at that position. The static getShapeAreas returns the
 * one polygon set in cropAreas for every id. The public static fields are mutable and shared by
 * all code in the process, while crop_rect_pos and getShapeRects need an instance of this
 * Application subclass.
 */
package com.telvivo.libs.main;

import android.app.Application;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class CropDataApp extends Application {
        /**
         * Plain mutable statics with no guard: any writer changes the value every reader sees, and
         * nothing here resets them.
         */
        public static int zoom = 62;
        public static String folderName = "";
        public static int selectedIndex = 0;
        /**
         * Three entries, all the same drawable.
         */
        public static int placeholderImages[] = { R.drawable.transsample, R.drawable.transsample,
                        R.drawable.transsample };

        /**
         * Nineteen rows, one per thumbnailIds entry in the same order, each two number pairs.
         * Every row ends in {1331, 798} except rows 17 and 18, which end in {798, 1333}; the first
         * pair differs from {410, 600} only in rows 0 and 1.
         */
        public final float crop_rect_pos[][][] = { { { 410, 540 }, { 1331, 798 } },
                        { { 405, 560 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 1331, 798 } },
                        { { 410, 600 }, { 1331, 798 } }, { { 410, 600 }, { 798, 1333 } },
                        { { 410, 600 }, { 798, 1333 } }
        
        };

        /**
         * Position matters: entry i pairs with crop_rect_pos[i] through getShapeRects, so adding a
         * frame means adding an entry here, a row there and a case in getShapeRects.
         */
        public static final int[] thumbnailIds =
                        { R.drawable.big_shape1_01, R.drawable.big_shape1_04, R.drawable.big_shape1_05,
                                        R.drawable.big_shape1_06, R.drawable.big_shape1_08,
                                        R.drawable.big_shape1_11, R.drawable.big_shape1_12,
                                        R.drawable.big_shape1_14, R.drawable.big_shape1_15,
                                        R.drawable.big_shape1_16, R.drawable.big_shape1_18,
                                        R.drawable.big_shape1_19, R.drawable.big_shape1_22,
                                        R.drawable.big_shape1_23, R.drawable.big_shape1_24,
                                         R.drawable.big_shape1_25,R.drawable.big_shape1_26, R.drawable.big_shape1_27, R.drawable.big_shape1_28};
        /**
         * A single entry holding two closed polygons: the first spans x 0 to 798 and y 0 to 1333,
         * the second is a one-unit strip from x 799 to 800 over the same height.
         */
        public static final float[][][][] cropAreas = {
                /** [[[left top x pos,left top y pos],[right top x pos,right   top y pos],[right bottom x pos,right bottom y pos],[left bottom x
                 ** pos,left bottom y pos],[left top x pos,left top y pos]], 1 */
                { { { 0, 0 }, { 798, 0 }, { 798, 1333 }, { 0, 1333 }, { 0, 0 } },
                                { { 799, 0 }, { 800, 0 }, { 800, 1333 }, { 799, 1333 }, { 799, 0 } } }

        };

        /**
         * Every case and the default return cropAreas[0], so any id, known or not, gets the same
         * polygons; the array returned is the shared static one, so changes made by one caller are
         * seen by all.
         */
        public static float[][][] getShapeAreas(int resId) {
                float[][][] result;

                switch (resId) {

                // The nineteen cases mirror thumbnailIds one for one, but since all pick the same
                // entry, a new frame needs no case here unless it gets its own polygons in
                // cropAreas.
                case R.drawable.big_shape1_01:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_04:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_05:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_06:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_08:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_11:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_12:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_14:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_15:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_16:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_18:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_19:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_22:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_23:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_24:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_25:
                        result = cropAreas[0];
                        break;
                 case R.drawable.big_shape1_26:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_27:
                        result = cropAreas[0];
                        break;
                case R.drawable.big_shape1_28:
                        result = cropAreas[0];
                        break;

                default:
                        result = cropAreas[0];
                        break;
                }

                return result;
        }

        /**
         * Returns the crop_rect_pos row at the id's position in thumbnailIds; for example
         * big_shape1_27, the eighteenth id, gives row 17, {{410, 600}, {798, 1333}}. The stored
         * row itself is returned, not a copy.
         */
        public final float[][] getShapeRects(int resId) {
                float[][] result;

                switch (resId) {

                case R.drawable.big_shape1_01:
                        result = crop_rect_pos[0];
                        break;
                case R.drawable.big_shape1_04:
                        result = crop_rect_pos[1];
                        break;
                case R.drawable.big_shape1_05:
                        result = crop_rect_pos[2];
                        break;
                case R.drawable.big_shape1_06:
                        result = crop_rect_pos[3];
                        break;
                case R.drawable.big_shape1_08:
                        result = crop_rect_pos[4];
                        break;
                case R.drawable.big_shape1_11:
                        result = crop_rect_pos[5];
                        break;
                case R.drawable.big_shape1_12:
                        result = crop_rect_pos[6];
                        break;
                case R.drawable.big_shape1_14:
                        result = crop_rect_pos[7];
                        break;
                case R.drawable.big_shape1_15:
                        result = crop_rect_pos[8];
                        break;
                case R.drawable.big_shape1_16:
                        result = crop_rect_pos[9];
                        break;
                case R.drawable.big_shape1_18:
                        result = crop_rect_pos[10];
                        break;
                case R.drawable.big_shape1_19:
                        result = crop_rect_pos[11];
                        break;
                case R.drawable.big_shape1_22:
                        result = crop_rect_pos[12];
                        break;
                case R.drawable.big_shape1_23:
                        result = crop_rect_pos[13];
                        break;
                case R.drawable.big_shape1_24:
                        result = crop_rect_pos[14];
                        break;
                case R.drawable.big_shape1_25:
                        result = crop_rect_pos[15];
                        break;
		case R.drawable.big_shape1_26:
                        result = crop_rect_pos[16];
                        break;
		case R.drawable.big_shape1_27:
                        result = crop_rect_pos[17];
                        break;
		case R.drawable.big_shape1_28:
                        result = crop_rect_pos[18];
                        break;

                // An id outside thumbnailIds falls back to row 0, {{410, 540}, {1331, 798}},
                // instead of failing.
                default:
                        result = crop_rect_pos[0];
                        break;
                }

                return result;
        }
}
