package com.telvivo.libs.main;

class ImageColorPickCallback implements yuku.ambilwarna.i
{
    final ImageThumbClickListener owner;

    ImageColorPickCallback(ImageThumbClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog)
    {
    }

    /**
     * The picked int is routed through getPhotoAreas and getPhotoIds before it reaches the canvas.
     */
    @Override
    public void a(yuku.ambilwarna.a_2 colorPickerDialog, int paramInt)
    {
        owner.port.canvasView.setImages(owner.port.getPhotoIds(owner.port.getPhotoAreas(paramInt)));
    }
}
