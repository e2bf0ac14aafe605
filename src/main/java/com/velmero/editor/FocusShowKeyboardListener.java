package com.velmero.editor;

import android.view.View;

class FocusShowKeyboardListener implements View.OnFocusChangeListener {
    final Perform_Stage stage;

    FocusShowKeyboardListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 处理 ShowKeyboardRunnable2 的创建
        stage.customEditText.post(new ShowKeyboardRunnable2(this));
    }
}
