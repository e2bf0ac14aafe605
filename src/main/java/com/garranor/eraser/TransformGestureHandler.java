/*
 * Turns two-finger gestures from MultiTouchDetector into view transforms for the owning
 * TouchTransformListener. onScaleBegin records the starting focus point and finger vector. Each
 * onScale builds a TransformState from the detector's scale factor, the angle turned from the
 * starting vector and the focus shift from the starting focus. It pivots at the starting focus and
 * has the owner apply the result within its scale limits.
 */
package com.garranor.eraser;

import android.view.View;

class TransformGestureHandler extends MultiTouchListener {
    final TouchTransformListener owner;
    private Vector2D lastVector ;
    private float lastFocusX;
    private float lastFocusY;

    TransformGestureHandler(TouchTransformListener touchTransformListener) {
        this.owner=touchTransformListener;
        lastVector = new Vector2D();
    }

    @Override
    public boolean onScaleBegin(View view, MultiTouchDetector detector) {
        lastFocusX = detector.getFocusX();
        lastFocusY = detector.getFocusY();
        lastVector.set(detector.getCurrentVector());
        return true;
    }

    @Override
    public boolean onScale(View view, MultiTouchDetector detector) {

        TransformState state = new TransformState(owner);
        // Each feature that is switched off gets a neutral value: scale 1, rotation 0 and
        // translation 0.
        state.scaleFactor = owner.scalable ? detector.getScaleFactor() : 1.0f;
        
        state.rotationDelta = owner.rotatable ? Vector2D.angleBetween(lastVector, detector.getCurrentVector())
                : 0.0f;

        state.translateX = owner.movable ? detector.getFocusX() - lastFocusX : 0.0f;
        state.translateY = owner.movable ? detector.getFocusY() - lastFocusY : 0.0f;

        state.pivotX = lastFocusX;
        state.pivotY = lastFocusY;

        state.minScale = owner.minScale;
        state.maxScale = owner.maxScale;

        owner.applyTransform(view, state);
        return false;
    }
}
