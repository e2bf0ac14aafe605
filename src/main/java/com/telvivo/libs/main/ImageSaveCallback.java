/*
 * Single-method callback that receives the file path of a finished save.
 */
package com.telvivo.libs.main;

/**
 * Told by ImageSaveTask where the image was written; not called when writing failed.
 */
public interface ImageSaveCallback {

    void onImageSaved(String path);
}
