/*
 * Runs as an AsyncTask. A non-cancelable progress dialog is shown first. The worker thread
 * resolves each id in owner.photoIds to a file path and adds it as a photo sticker. The UI thread
 * then closes the dialog, loads the frame for frameIndex, and re-fits the stickers to it.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Adds each launch photo to its slot 1..n, then on the UI thread reloads the frame (frameIndex) and
 * re-fits the photos to it.
 */
class LoadGalleryAndRefreshTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadGalleryAndRefreshTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap loadGalleryImagesAndShow(String... params) {
        // An empty photoIds adds no stickers, but the frame is still loaded afterwards.
        int totalImages = this.owner.photoIds.length;
        int i = 0;
        while (i < totalImages) {
            // selectedIndex is set before each addPhotoSticker call to i + 1, so three ids are
            // added with slots 1, 2 and 3 in turn.
            this.owner.selectedIndex = i + 1;
            this.owner.stickerView.setEditable(false);
            // Builds the media content URI by appending the numeric id to the external images URI,
            // then resolves it to a file path.
            String image_path = this.owner.getPathFromUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(this.owner.photoIds[i])));
            this.owner.addPhotoSticker(image_path);
            i++;
        }
        // The result is always null, and finishGalleryLoad does not use it.
        return null;
    }

    protected void finishGalleryLoad(Bitmap r) {
        // Closes the dialog opened in onPreExecute before the frame is applied.
        this.owner.loadProgress.dismiss();
        this.owner.stickerView.invalidate();
        // The frame is set before refreshStickers, and the view is redrawn again afterwards so the
        // applied shape shows.
        this.owner.stickerView.loadTemplate(this.owner.decodeResourceOption(this.owner.frameIndex, true), this.owner.frameIndex);
        this.owner.refreshStickers(this.owner.frameIndex);
        this.owner.stickerView.invalidate();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadGalleryImagesAndShow(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        finishGalleryLoad(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        // Cancel and outside-touch dismissal are both turned off, so the dialog stays until the
        // load finishes.
        this.owner.loadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.loadProgress.setTitle("Please Wait");
        this.owner.loadProgress.setMessage("Loading Picture...");
        this.owner.loadProgress.setIndeterminate(false);
        this.owner.loadProgress.setCancelable(false);
        this.owner.loadProgress.setCanceledOnTouchOutside(false);
        this.owner.loadProgress.show();
    }
}
