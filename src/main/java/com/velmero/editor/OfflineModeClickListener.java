/*
 * Switches the editor to its offline source: a click sets the shared AppConfig.dataSource to
 * "offline" and then has the editor show its offline tab.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

class OfflineModeClickListener implements View.OnClickListener {
    final Act_Bg_Editor editor;
    OfflineModeClickListener(Act_Bg_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        AppConfig.dataSource = "offline";
        editor.showOfflineTab();
    }
}
