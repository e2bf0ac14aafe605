package com.telvivo.libs.main;

/**
 * Told by ImageSaveTask where the image was written (also when writing failed).
 */
public interface ImageSaveCallback {

    void onImageSaved(String path);
}
