package com.velmero.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class CanvasTouchListener implements View.OnTouchListener {
    final Perform_Stage_Land editor;
    CanvasTouchListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Deselects the active sticker on every touch event, including each move. Returning false
        // lets the view handle the touch as usual.
        editor.clearEditListener.onPress();
        return false;
    }
}
