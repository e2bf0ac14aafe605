/*
 * AsyncTask that adds a photo picked in the in-app gallery to the collage. onPreExecute shows the
 * shared loadProgress dialog on the UI thread. doInBackground forwards to loadGalleryImages, and
 * onPostExecute forwards to refreshAfterLoad, which dismisses that same dialog and redraws. The
 * path must be the first execute argument.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class LandLoadGalleryTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LandLoadGalleryTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    /**
     * The photo picked in the in-app gallery (params[0]) goes into the slot whose "+" was tapped
     * (selectedIndex).
     */
    protected Bitmap loadGalleryImages(String... params) {
        // Canvas editing is switched off before the photo is added; this step runs on the
        // background thread.
        this.owner.stickerView.setEditable(false);
        this.owner.addPhotoSticker(params[0]);
        // The result is always null; refreshAfterLoad ignores it.
        return null;
    }

    protected void refreshAfterLoad(Bitmap r) {
        this.owner.loadProgress.dismiss();
        this.owner.stickerView.invalidate();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadGalleryImages(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        refreshAfterLoad(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.owner.loadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.loadProgress.setTitle("Please Wait");
        this.owner.loadProgress.setMessage("Loading Picture...");
        this.owner.loadProgress.setIndeterminate(false);
        this.owner.loadProgress.setCancelable(false);
        this.owner.loadProgress.setCanceledOnTouchOutside(false);
        this.owner.loadProgress.show();
    }
}
