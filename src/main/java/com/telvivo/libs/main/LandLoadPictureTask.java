/*
 * AsyncTask in three steps that share owner.loadProgress. onPreExecute creates and shows the
 * dialog, doInBackground forwards to loadPicture, and onPostExecute forwards to onPictureLoaded,
 * which dismisses the dialog now held in that field and redraws stickerView.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Same flow as LoadImageTask with a different message: loads path into the tapped photo (sticker), keeping its
 * image state.
 */
class LandLoadPictureTask extends AsyncTask<String, String, Bitmap> {
    private final String path;
    final Collage_Create owner;

    LandLoadPictureTask(Collage_Create collageCreate, String path) {
        this.owner = collageCreate;
        this.path = path;
    }

    protected Bitmap loadPicture(String... params) {
        // Runs off the UI thread and reads sticker at that moment, not at construction.
        this.owner.replaceStickerPhoto(this.path, this.owner.sticker.getImageState(), this.owner.sticker);
        // The result is always null; the photo goes straight into the sticker, and onPictureLoaded
        // ignores its argument.
        return null;
    }

    protected void onPictureLoaded(Bitmap r) {
        this.owner.loadProgress.dismiss();
        this.owner.stickerView.invalidate();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadPicture(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onPictureLoaded(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        // loadProgress is a field on the owner that the other Land tasks dismiss as well, so
        // whichever task stores its dialog there last is the one a dismiss reaches.
        this.owner.loadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.loadProgress.setTitle("Please Wait");
        this.owner.loadProgress.setMessage("Loading Picture...");
        this.owner.loadProgress.setIndeterminate(false);
        // The dialog cannot be cancelled, so it stays until onPictureLoaded dismisses it.
        this.owner.loadProgress.setCancelable(false);
        this.owner.loadProgress.setCanceledOnTouchOutside(false);
        this.owner.loadProgress.show();
    }
}
