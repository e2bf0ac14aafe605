/*
 * Completion callback for Google Mobile Ads initialization, built with a Collage_Create; its body
 * is empty, so the reported status is not used.
 */
package com.telvivo.libs.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdInitListener implements OnInitializationCompleteListener
{
	final Collage_Create activity;

	AdInitListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
	}
}
