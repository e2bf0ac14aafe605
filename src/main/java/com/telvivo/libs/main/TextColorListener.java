/*
 * Sets the text colour in Collage_Create to the one picked in an AmbilWarna colour dialog;
 * cancelling leaves it unchanged.
 */
package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final Collage_Create activity;

	TextColorListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onOk(AmbilWarnaDialog dialog, int color) {
		
		activity.textevents.setTextColor(color);
	}
	public void onCancel(AmbilWarnaDialog dialog) {		
	}
}
