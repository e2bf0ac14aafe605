/*
 * Turns raw pointer events into two-finger begin, move and end callbacks on the listener. A second
 * finger going down starts the gesture; every move recomputes focus, vector and span from the
 * first two pointers; and any finger lifting ends it, restarting with the two that stay when three
 * or more were down. The base span is set when the gesture begins and again whenever onScale
 * returns true, so the scale factor is either cumulative or per move, as the listener chooses.
 */
package com.garranor.eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows two fingers: their midpoint (focus), the vector from the first to the second, and how
 * far they have spread since the base, the fingers' positions when the gesture began or when
 * onScale last returned true. A third finger is ignored.
 */
class MultiTouchDetector {
    private final MultiTouchListener listener;
    /**
     * True only between an onScaleBegin that returned true and the matching onScaleEnd.
     */
    private boolean inProgress;
    private float focusX, focusY;
    private final Vector2D currentVector = new Vector2D();
    private float baseSpan, currentSpan;

    MultiTouchDetector(MultiTouchListener listener) {
        this.listener = listener;
    }

    boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // A first finger down or a last finger up ends any gesture still open.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // skipIndex is -1 because the finger going down is already counted among the
                // pointers.
                if (!inProgress && event.getPointerCount() >= 2) {
                    begin(view, event, -1);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (inProgress) {
                    end(view);
                    // With three or more fingers down the two that stay carry on the gesture.
                    if (event.getPointerCount() > 2) {
                        // The lifting pointer is still in the event during ACTION_POINTER_UP, so
                        // its index must be skipped.
                        begin(view, event, event.getActionIndex());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    read(event, -1);
                    // Returning true rebases the span, so the next factor is relative to this
                    // move; returning false keeps it relative to the start.
                    if (listener.onScale(view, this)) {
                        baseSpan = currentSpan;
                    }
                }
                break;
            default:
        }
        return true;
    }

    private void begin(View view, MotionEvent event, int skipIndex) {
        read(event, skipIndex);
        baseSpan = currentSpan;
        // A listener returning false keeps moves ignored until the next pointer down.
        inProgress = listener.onScaleBegin(view, this);
    }

    private void end(View view) {
        if (inProgress) {
            inProgress = false;
            listener.onScaleEnd(view, this);
        }
    }

    /** Takes the first two pointers, leaving out skipIndex (the one going up, or -1). */
    private void read(MotionEvent event, int skipIndex) {
        // Examples: skip 0 gives pointers 1 and 2, skip 1 gives 0 and 2, and skip -1 or 2 gives 0
        // and 1.
        int first = skipIndex == 0 ? 1 : 0;
        int second = first + 1 == skipIndex ? first + 2 : first + 1;
        float x1 = event.getX(first), y1 = event.getY(first);
        float x2 = event.getX(second), y2 = event.getY(second);
        focusX = (x1 + x2) / 2.0f;
        focusY = (y1 + y2) / 2.0f;
        currentVector.set(x2 - x1, y2 - y1);
        currentSpan = currentVector.length();
    }

    boolean isInProgress() {
        return inProgress;
    }

    float getFocusX() {
        return focusX;
    }

    float getFocusY() {
        return focusY;
    }

    /** A copy, because Vector2D.angleBetween normalises its arguments in place. */
    Vector2D getCurrentVector() {
        Vector2D copy = new Vector2D();
        copy.set(currentVector);
        return copy;
    }

    /** The spread of the fingers now over their spread at the base, e.g. 1.5 after 100 to 150 px. */
    float getScaleFactor() {
        return currentSpan / baseSpan;
    }
}
