/*
 * Placeholder handler for the end of Mobile Ads initialization: it keeps the Act_Bg_Editor it was
 * given and does nothing when initialization completes.
 */
package com.velmero.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener {

	final Act_Bg_Editor activity;

	AdInitListener(final Act_Bg_Editor activity) {
		this.activity = activity;
	}

	@Override
	public void onInitializationComplete(final InitializationStatus status) {

	}

}
