package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ClearColorDialogListener implements DialogInterface.OnClickListener
{
    final Collage_CPort port;

    private final Object payload;

    ClearColorDialogListener(Collage_CPort port, Object paramObject)
    {
        this.port = port;
        payload = paramObject;
    }

    /**
     * invalidate() forces the canvas to redraw with the applied value before the dialog closes.
     */
    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialogInterface, int i)
    {
        port.stickerView.removeSticker(payload);
        port.stickerView.invalidate();
        dialogInterface.cancel();
    }
}
