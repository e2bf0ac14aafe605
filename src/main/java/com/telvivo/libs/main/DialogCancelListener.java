/*
 * Dialog button handler whose only effect is to cancel the clicked dialog, whichever button it is
 * bound to.
 */
package com.telvivo.libs.main;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Collage_Create owner;

    DialogCancelListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
