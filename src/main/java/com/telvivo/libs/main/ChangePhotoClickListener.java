/*
 * Holds the Collage_Create that launches the chooser and the dialog to close. On click it
 * dismisses the dialog first, then starts an ACTION_GET_CONTENT chooser limited to image MIME
 * types.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * "Change photo" in the edit dialog: closes it and opens the system image picker. The pick comes
 * back to the owner under request code 9072 and replaces the tapped photo.
 */
class ChangePhotoClickListener implements View.OnClickListener {
    final Collage_Create owner;
    private final Dialog dialog;

    ChangePhotoClickListener(Collage_Create collageCreate, Dialog dialog) {
        this.owner = collageCreate;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chooser is started from the owner activity, so the result arrives in the owner's
        // onActivityResult.
        this.owner.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9072);
    }
}
