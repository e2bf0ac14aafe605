/*
 * Click handler that sets the global AppConfig.dataSource to "online" first, so the flag already
 * holds that value when the editor's showOnlineTab runs.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

class BgOnlineButtonListener implements View.OnClickListener {

    final Act_Bg_Editor editor;

    BgOnlineButtonListener(Act_Bg_Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        AppConfig.dataSource = "online";

        editor.showOnlineTab();

    }
}
