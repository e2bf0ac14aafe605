/*
 * Button handler for a Collage_CPort dialog. Unlike dismiss, cancel also fires the dialog's cancel
 * listener if one is set.
 */
package com.telvivo.libs.main;

import android.content.DialogInterface;

class PortDialogCancelListener implements DialogInterface.OnClickListener
{
    final Collage_CPort port;

    PortDialogCancelListener(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * Only cancels the dialog. The port reference is kept but not used.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
