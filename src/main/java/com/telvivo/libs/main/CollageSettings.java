package com.telvivo.libs.main;

/**
 * Process-wide values the collage screens share: one holder for each.
 */
public class CollageSettings {

    /**
     * 1 = dual frame (two photos), 6 = single frame (one photo); set by CollageLaunchListener.
     */
    public static int collageMode;

    /**
     * Display height in pixels, set where the app starts.
     */
    public static int screenHeight;

    /**
     * Folder under dcim/ whose temp/ subfolder holds the editors' temporary images.
     */
    public static String folderName = "";
}
