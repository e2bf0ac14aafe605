package com.telvivo.libs.main;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * On OK the background becomes the picked color; cancel leaves everything as it was.
 * backgroundResId is not updated.
 */
class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ImageChoiceListener parent;

    ColorPickedListener(ImageChoiceListener imageChoiceListener) {
        this.parent = imageChoiceListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.parent.owner.stickerView.setImages(this.parent.owner.createShadow(this.parent.owner.fillWithColor(color)));
    }
}
