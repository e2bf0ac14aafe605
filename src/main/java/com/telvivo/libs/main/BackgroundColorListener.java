package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final Collage_Create activity;

	BackgroundColorListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onOk(AmbilWarnaDialog dialog, int color) {
		
		// The colour is stored in textBackgroundColor as well as applied to the text view's
		// background.
		activity.textBackgroundColor = color;
		activity.textevents.setBackgroundColor(color);
	}
	public void onCancel(AmbilWarnaDialog dialog) {		
	}
}
