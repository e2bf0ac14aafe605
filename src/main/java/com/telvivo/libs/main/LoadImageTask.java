package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Loads the image at path into the tapped photo (sticker), keeping its image state, behind a modal progress
 * dialog.
 */
class LoadImageTask extends AsyncTask<String, String, Bitmap> {
    private final String path;
    final Collage_Create owner;

    LoadImageTask(Collage_Create collageCreate, String path) {
        this.owner = collageCreate;
        this.path = path;
    }

    protected Bitmap loadImage(String... params) {
        // sticker is read when this background step runs, so it must still be the target item
        // then.
        this.owner.replaceStickerPhoto(this.path, this.owner.sticker.getImageState(), this.owner.sticker);
        return null;
    }

    protected void onImageLoaded(Bitmap r) {
        this.owner.loadProgress.dismiss();
        this.owner.stickerView.invalidate();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onImageLoaded(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.owner.loadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.loadProgress.setTitle("Please Wait");
        this.owner.loadProgress.setMessage("Loading...");
        this.owner.loadProgress.setIndeterminate(false);
        // The dialog cannot be cancelled, so input is blocked until onImageLoaded dismisses it.
        this.owner.loadProgress.setCancelable(false);
        this.owner.loadProgress.setCanceledOnTouchOutside(false);
        this.owner.loadProgress.show();
    }
}
