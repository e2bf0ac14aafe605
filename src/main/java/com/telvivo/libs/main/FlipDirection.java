package com.telvivo.libs.main;

/**
 * Flip axis for flipBitmap; LandFlipPhotoListener passes Aaadis.
 */
public enum FlipDirection {
    Ubhais,
    Aaadis
}
