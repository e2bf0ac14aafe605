/*
 * Click handler for a Collage_Create dialog, built with the activity and the dialog it belongs to.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.view.View;

class LandDismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final Collage_Create owner;

    LandDismissDialogListener(Collage_Create collageCreate, Dialog dialog) {
        this.owner = collageCreate;
        this.dialog = dialog;
    }

    /**
     * Only dismisses the dialog given at construction; the owner is not touched.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
