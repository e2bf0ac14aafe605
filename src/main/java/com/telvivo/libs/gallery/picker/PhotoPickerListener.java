/*
 * Callback interface through which the photo picker reports its outcome: either it was dismissed,
 * or a set of photos was confirmed.
 */
package com.telvivo.libs.gallery.picker;

/**
 * Told by PhotoPickerFragment when the user closes it or confirms the chosen photos.
 */
public interface PhotoPickerListener {

    void onClose();

    /**
     * photoIdList holds MediaStore image ids in the order they were picked, orientationList the
     * matching MediaStore orientations in degrees.
     */
    void onPhotosSelected(long[] photoIdList, int[] orientationList, boolean isScrapBook);
}
