/*
 * By default a gesture is accepted at begin and never rebased, so the detector's scale factor
 * stays relative to where the fingers started.
 */
package com.garranor.eraser;

import android.view.View;

/**
 * Callbacks of MultiTouchDetector, with defaults to override: a two-finger gesture begins, moves
 * and ends. onScale returns whether the detector should take the current fingers as the new base.
 */
class MultiTouchListener {
    public boolean onScaleBegin(View view, MultiTouchDetector detector) {
        return true;
    }

    public boolean onScale(View view, MultiTouchDetector detector) {
        return false;
    }

    public void onScaleEnd(View view, MultiTouchDetector detector) {
    }
}
