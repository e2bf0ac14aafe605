package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageColorPickCallback implements AmbilWarnaDialog.OnAmbilWarnaListener
{
    final ImageThumbClickListener owner;

    ImageColorPickCallback(ImageThumbClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog colorPickerDialog)
    {
    }

    /**
     * The picked colour fills the frame (fillWithColor) and gets its outline (blurOutline) on the canvas.
     */
    @Override
    public void onOk(AmbilWarnaDialog colorPickerDialog, int color)
    {
        owner.port.stickerView.setImages(owner.port.blurOutline(owner.port.fillWithColor(color)));
    }
}
