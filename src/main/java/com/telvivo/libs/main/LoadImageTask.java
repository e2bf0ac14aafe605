package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Loads the image at path into currentItem, keeping its image state, behind a modal progress
 * dialog.
 */
class LoadImageTask extends AsyncTask<String, String, Bitmap> {
    private final String path;
    final Collage_Create owner;

    LoadImageTask(Collage_Create collageCreate, String str) {
        this.owner = collageCreate;
        this.path = str;
    }

    protected Bitmap loadImage(String... params) {
        // currentItem is read when this background step runs, so it must still be the target item
        // then.
        this.owner.loadItemImage(this.path, this.owner.currentItem.getImageState(), this.owner.currentItem);
        return null;
    }

    protected void onImageLoaded(Bitmap r) {
        this.owner.progressDialog.dismiss();
        this.owner.collageView.invalidate();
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
        this.owner.progressDialog = new ProgressDialog(this.owner, 2);
        this.owner.progressDialog.setTitle("Please Wait");
        this.owner.progressDialog.setMessage("Loading...");
        this.owner.progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so input is blocked until onImageLoaded dismisses it.
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setCanceledOnTouchOutside(false);
        this.owner.progressDialog.show();
    }
}
