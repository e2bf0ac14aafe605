package com.telvivo.libs.main;

/**
 * Flip axis for flipBitmap; FlipPhotoListener2 passes Aaadis.
 */
public enum FlipDirection {
    Ubhais,
    Aaadis
}
