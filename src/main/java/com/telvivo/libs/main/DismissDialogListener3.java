package com.telvivo.libs.main;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener
{
    final Collage_CPort port;

    DismissDialogListener3(Collage_CPort paramOwlActivity)
    {
        port = paramOwlActivity;
    }

    /**
     * Only cancels the dialog. The port reference is kept but not used.
     */
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.cancel();
    }
}
