/*
 * On every focus change, whether gained or lost, queues a StageShowKeyboardRunnable on the stage's
 * text field to run later.
 */
package com.velmero.editor;

import android.view.View;

class FocusShowKeyboardListener implements View.OnFocusChangeListener {
    final Perform_Stage stage;

    FocusShowKeyboardListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        stage.customEditText.post(new StageShowKeyboardRunnable(this));
    }
}
