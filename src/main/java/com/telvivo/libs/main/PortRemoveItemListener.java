/*
 * Removes one item from the port editor's StickerView when a dialog button is pressed, then
 * redraws the view and cancels the dialog.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class PortRemoveItemListener implements DialogInterface.OnClickListener
{
    final Collage_CPort port;

    /**
     * Held from construction and passed unchanged to removeSticker; the button index i plays no
     * part in what gets removed.
     */
    private final Object payload;

    PortRemoveItemListener(Collage_CPort port, Object item)
    {
        this.port = port;
        payload = item;
    }

    /**
     * invalidate() redraws the canvas without the removed item before the dialog closes.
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
