/*
 * Holds process-wide static state shared by the frame lists and the collage launcher. The frame
 * lists' click listeners write dataSource, selectedPosition, orientation and (offline)
 * lastFrameId. CollageLaunchListener later reads these with collageType to choose an editor
 * activity and a frame drawable. It also keeps the drawable ID arrays the lists and the launcher
 * index, and a connectivity check. Because every field is static, a frame must be picked before
 * the photo picker returns, or the launcher reads whatever an earlier pick left behind.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig extends Application {

    /**
     * Set by the offline click listeners to the chosen drawable for positions 0 and 1; any other
     * position leaves it as it was.
     */
    public static int lastFrameId;

    /**
     * Index into whichever ID array CollageLaunchListener picks, so it must be below that array's
     * length (offline arrays have two entries).
     */
    public static int selectedPosition = 0;
    /**
     * CollageLaunchListener requires exactly two photos when this is 1 and one photo when it is 2.
     */
    public static int collageType = 1;//dual or single
    /**
     * The launcher also accepts 3 and treats it like 2; the click listeners only ever write 1 or
     * 2.
     */
    public static int orientation = 1;//1= landscape,2=portrait
    /**
     * Compared case-insensitively against "offline" and "online"; each click listener overwrites
     * it with one of those two words.
     */
    public static String dataSource = "offline";

    /**
     * Eleven entries, read with selectedPosition for online dual collages; the online frame list
     * handles positions 0 to 10, one per entry.
     */
    public static int[] onlineShape2Ids = {R.drawable.big_shape2_01,
            R.drawable.big_shape2_02,
            R.drawable.big_shape2_03,
            R.drawable.big_shape2_04,
            R.drawable.big_shape2_05,
            R.drawable.big_shape2_06,
            R.drawable.big_shape2_07,
            R.drawable.big_shape2_08,
            R.drawable.big_shape2_09,
            R.drawable.big_shape2_10,
            R.drawable.big_shape2_11
    };

    /**
     * Index 0 is the landscape frame and index 1 the portrait one, matching the positions
     * OfflineDualClickListener maps.
     */
    public static int[] offlineDualIds = {R.drawable.offline_dual_land1,
            R.drawable.offline_dual_port1};

    /**
     * Twenty-eight entries, matching positions 0 to 27 handled by the online photo list for single
     * collages.
     */
    public static int[] onlineShape1Ids = {R.drawable.big_shape1_01,
            R.drawable.big_shape1_02,
            R.drawable.big_shape1_03,
            R.drawable.big_shape1_04,
            R.drawable.big_shape1_05,
            R.drawable.big_shape1_06,
            R.drawable.big_shape1_07,
            R.drawable.big_shape1_08,
            R.drawable.big_shape1_09,
            R.drawable.big_shape1_10,
            R.drawable.big_shape1_11,
            R.drawable.big_shape1_12,
            R.drawable.big_shape1_13,
            R.drawable.big_shape1_14,
            R.drawable.big_shape1_15,
            R.drawable.big_shape1_16,
            R.drawable.big_shape1_17,
            R.drawable.big_shape1_18,
            R.drawable.big_shape1_19,
            R.drawable.big_shape1_20,
            R.drawable.big_shape1_21,
            R.drawable.big_shape1_22,
            R.drawable.big_shape1_23,
            R.drawable.big_shape1_24,
            R.drawable.big_shape1_25,
            R.drawable.big_shape1_26,
            R.drawable.big_shape1_27,
            R.drawable.big_shape1_28
    };

    /**
     * Same landscape-then-portrait order as offlineDualIds, read for offline single collages.
     */
    public static int[] offlineSingleIds = {R.drawable.offline_single_land,
            R.drawable.offline_single_port};

    public static int[] editorBigIds = {R.drawable.editor_big_land1,
            R.drawable.editor_big_port1};

    /**
     * Computed once at class load by decrypting the same ciphertext held in encryptedBaseUrl and
     * appending a relative path; if decrypt fails it returns the ciphertext itself, which then
     * becomes the prefix.
     */
    public static String firstFramePath = DesUtils.decrypt("bCuR51hn/t7ZmqLUDiPDQBJ8aja6Gl+EJ/2HFj8EgIaL0rkzC4liYg==") + "Dual_Photo_Frame/Big/baby/baby1.webp";

    /**
     * Kept encrypted; pass it through DesUtils.decrypt before use.
     */
    public static String encryptedBaseUrl = "bCuR51hn/t7ZmqLUDiPDQBJ8aja6Gl+EJ/2HFj8EgIaL0rkzC4liYg==";
    public static String babyJsonPath = "Dual_Photo_Frame/Big/baby/baby.json";

    public static int backgroundId = 0;

    public static Boolean flag = false;


    /**
     * Returns false when there is no active network, and true while the active one is connected or
     * still connecting.
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    public static String pendingPath = null;
    public static String pendingName = null;

}
