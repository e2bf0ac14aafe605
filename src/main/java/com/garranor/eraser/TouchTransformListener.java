package com.garranor.eraser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pan, pinch-scale and rotate for a view, driven by raw touch events plus MultiTouchDetector.
 * activePointerId is -1 while no finger is tracked.
 */
public class TouchTransformListener implements View.OnTouchListener {
    private int activePointerId; // activePointerId: For handling single touch events

    // various booleans to modify the view:
    public boolean movable;
    public boolean scalable;
    public boolean rotatable;

    public float minScale;    // the minimum scale allowed
    public float maxScale;    // the maximum scale allowed

    private float lastX, lastY;  // The X and Y coordinates of the last touch event

    private MultiTouchDetector detector;
    TouchStartListener pressListener;

    public TouchTransformListener() {
        this.rotatable = true;
        this.movable = true;
        this.scalable = true;
        this.minScale = 0.5f;
        this.maxScale = 10.0f;

        this.activePointerId = -1;
        this.detector = new MultiTouchDetector(new TransformGestureHandler(this));
    }


    /**
     * Wraps a single turn only. For example, 190 becomes -170. Inputs beyond ±540 stay out of
     * range.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180.0f)        angle -= 360.0f;
        else if (angle < -180.0f) angle += 360.0f;

        return angle;
    }

    /**
     * Translates the view by the specified x- and y-deltas, taking into
     * consideration the view's current scale.
     *
     * @param v the view to translate
     * @param dx  the delta to translate the x-coordinate
     * @param dy  the delta to translate the y-coordinate
     */
    @SuppressLint("NewApi")
    private static void translateView(View v, float dx, float dy) {
        // mapVectors applies scale and rotation but not translation. This turns a finger delta in
        // the view's own coordinates into a delta in the parent.
        float[] d = new float[]{dx, dy};

        // scale it by the view's current transform!
        v.getMatrix().mapVectors(d);

        v.setTranslationX(v.getTranslationX() + d[0]);
        v.setTranslationY(v.getTranslationY() + d[1]);
    }

    @SuppressLint("NewApi")
    final void applyTransform(View view, TransformState s) {
        // The pivot must change before scaling and rotating, so that both happen around the
        // gesture focus.
        setPivotKeepPosition(view, s.pivotX, s.pivotY);

        translateView(view, s.translateX, s.translateY);

        // The scale is clamped to [minScale, maxScale]. For example, 8 × 1.5 = 12 is clamped to
        // 10.
        float newScale = Math.max(s.minScale, Math.min(s.maxScale, view.getScaleX() * s.scaleFactor));
        view.setScaleX(newScale);
        view.setScaleY(newScale);

        float newRot = view.getRotation() + s.rotationDelta;
        view.setRotation(normalizeAngle(newRot));
    }

    @SuppressLint("NewApi")
    private static void setPivotKeepPosition(View v, float pivotX, float pivotY) {
        if (v.getPivotX() == pivotX && v.getPivotY() == pivotY) {
            return;
        }

        // keep the view in the same physical position as we change the pivot
        float[] prevPoint = new float[]{0.0f, 0.0f};
        v.getMatrix().mapPoints(prevPoint);

        v.setPivotX(pivotX);
        v.setPivotY(pivotY);

        float[] currPoint = new float[]{0.0f, 0.0f};
        v.getMatrix().mapPoints(currPoint);

        float dx = currPoint[0] - prevPoint[0];
        float dy = currPoint[1] - prevPoint[1];

        v.setTranslationX(v.getTranslationX() - dx);
        v.setTranslationY(v.getTranslationY() - dy);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View view, MotionEvent event) {
        // The detector is fed every event first, even when movable is false, so its gesture state
        // stays complete.
        detector.onTouchEvent(view, event);

        if (!movable) return true;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                if (pressListener != null) {
                    pressListener.onPress();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are not updated here. The view moves with the finger, so the
                // finger's view-local position stays the same.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    // Only move if the multi-touch detector isn't processing a gesture.
                    if (!detector.isInProgress()) {
                        translateView(view, x - lastX, y - lastY);
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the pointer that lifted from the packed action bits.
                int upPointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(upPointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    int newPointerIndex = upPointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // findPointerIndex(-1) returns -1, so later MOVE events are ignored until the next
                // DOWN.
                activePointerId = -1;
                break;
        }
        return true;
    }
}
