/*
 * On every touch event it calls stage.clearEditListener.onPress and returns false, so the event is
 * not consumed and the view's normal handling still runs.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class StageTouchListener implements View.OnTouchListener {
    final Perform_Stage stage;

    StageTouchListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        stage.clearEditListener.onPress();
        return false;
    }
}
