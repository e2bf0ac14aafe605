/*
 * Closes the dialog it was built with when its view is tapped; onClick does not use the stored
 * Collage_CPort.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
	final Collage_CPort port;
	private final Dialog dialog;

	DismissDialogListener(Collage_CPort collage_port, Dialog dialog2) {
		super();
		port = collage_port;
		dialog = dialog2;
	}
	public void onClick(View view) {
		
		dialog.dismiss();
	}
}
