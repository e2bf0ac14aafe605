package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Like LoadGalleryTask2, but once all images are added it rebuilds the shape for selectedShape on
 * the UI thread.
 */
class LoadGalleryAndRefreshTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadGalleryAndRefreshTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap loadGalleryImagesAndShow(String... params) {
        int totalImages = this.owner.photoIds.length;
        int i = 0;
        while (i < totalImages) {
            // 1-based counter, set before each image is added. An empty photoIds array adds
            // nothing.
            this.owner.currentImageNumber = i + 1;
            this.owner.collageView.setEditing(false);
            String image_path = this.owner.getPathFromUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(this.owner.photoIds[i])));
            this.owner.addImageFromPath(image_path);
            i++;
        }
        return null;
    }

    protected void finishGalleryLoad(Bitmap r) {
        this.owner.progressDialog.dismiss();
        this.owner.collageView.invalidate();
        // Shape images are set before applyShape, and the view is redrawn again afterwards so the
        // applied shape shows.
        this.owner.collageView.setShapeImages(this.owner.getShapeImages(this.owner.selectedShape, true), this.owner.selectedShape);
        this.owner.applyShape(this.owner.selectedShape);
        this.owner.collageView.invalidate();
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
        this.owner.progressDialog = new ProgressDialog(this.owner, 2);
        this.owner.progressDialog.setTitle("Please Wait");
        this.owner.progressDialog.setMessage("Loading Picture...");
        this.owner.progressDialog.setIndeterminate(false);
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setCanceledOnTouchOutside(false);
        this.owner.progressDialog.show();
    }
}
