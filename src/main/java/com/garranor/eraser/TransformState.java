/*
 * A plain holder with no logic; the owner passed to the constructor is not kept, and every field
 * starts at zero.
 */
package com.garranor.eraser;

/**
 * One step of a pinch/rotate/pan gesture, handed from TransformGestureHandler to
 * TouchTransformListener.applyTransform.
 */
class TransformState {
    float scaleFactor;
    float rotationDelta;
    float translateX;
    float translateY;
    float pivotX;
    float pivotY;
    float minScale;
    float maxScale;

    TransformState(TouchTransformListener owner) {
    }
}
