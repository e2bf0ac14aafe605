/*
 * Switches the editor's background source to offline by setting the global AppConfig.dataSource to
 * "offline" before calling editor.showOfflineTab, so the flag is already set when that method
 * runs.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

class OfflineButtonListener implements View.OnClickListener {
    final Act_Bg_Editor editor;

    OfflineButtonListener(Act_Bg_Editor editor1) {
        editor = editor1;
    }

    @Override
    public void onClick(View v) {
        AppConfig.dataSource = "offline";
        editor.showOfflineTab();
    }
}
