/*
 * Same flow as ChangePhotoClickListener, but owned by Collage_CPort. The dialog is dismissed, then
 * an image ACTION_GET_CONTENT chooser is started from the port activity, so the result arrives in
 * its onActivityResult.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * "Change photo" in the edit dialog: closes it and opens the system image picker. The pick comes
 * back to the owner under request code 9072 and replaces the tapped photo.
 */
class EditChangePhotoClick implements View.OnClickListener
{
	final Collage_CPort port;
	private final Dialog dialog;

	EditChangePhotoClick(Collage_CPort collage_port, Dialog dialog2) {
		super();
		port = collage_port;
		dialog = dialog2;
	}

	public void onClick(View view) {

		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		port.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9072);
	}
}
