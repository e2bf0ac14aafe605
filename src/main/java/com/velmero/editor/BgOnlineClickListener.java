/*
 * Click handler that stores "online" in the global AppConfig.dataSource and then opens the
 * editor's online tab through showOnlineTab.
 */
package com.velmero.editor;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

class BgOnlineClickListener implements View.OnClickListener {
	
	final Act_Bg_Editor editor;

	BgOnlineClickListener(Act_Bg_Editor editor) {
		this.editor = editor;
	}
	
	 @Override
	public void onClick(View view) {
		AppConfig.dataSource = "online";
		editor.showOnlineTab();
		
	}
}
