package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Same flow as LoadImageTask with a different message: loads path into currentItem, keeping its
 * image state.
 */
class LoadPictureTask2 extends AsyncTask<String, String, Bitmap> {
    private final String path;
    final Collage_Create owner;

    LoadPictureTask2(Collage_Create collageCreate, String str) {
        this.owner = collageCreate;
        this.path = str;
    }

    protected Bitmap loadPicture(String... params) {
        // Runs off the UI thread and reads currentItem at that moment, not at construction.
        this.owner.loadItemImage(this.path, this.owner.currentItem.getImageState(), this.owner.currentItem);
        return null;
    }

    protected void onPictureLoaded(Bitmap r) {
        this.owner.progressDialog.dismiss();
        this.owner.collageView.invalidate();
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
        this.owner.progressDialog = new ProgressDialog(this.owner, 2);
        this.owner.progressDialog.setTitle("Please Wait");
        this.owner.progressDialog.setMessage("Loading Picture...");
        this.owner.progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so it stays until onPictureLoaded dismisses it.
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setCanceledOnTouchOutside(false);
        this.owner.progressDialog.show();
    }
}
