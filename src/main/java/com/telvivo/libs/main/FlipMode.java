/*
 * Two flip directions for Collage_CPort.flipBitmap; FlipPhotoListener passes Aaadis.
 */
package com.telvivo.libs.main;

public enum FlipMode {
	
    Ubhais,
    Aaadis
    
}
