package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

class LoadGalleryTask2 extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadGalleryTask2(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    /**
     * photoIds are MediaStore image ids. Each one becomes a content URI, which is resolved to a
     * file path and added to the collage.
     */
    protected Bitmap loadGalleryImages(String... params) {
        int totalImages = this.owner.photoIds.length;
        int i = 0;
        while (i < totalImages) {
            // currentImageNumber is 1-based and set before each add, so three ids give 1, 2, 3. An
            // empty array adds nothing.
            this.owner.currentImageNumber = i + 1;
            this.owner.collageView.setEditing(false);
            // For example, id 42 becomes EXTERNAL_CONTENT_URI with "/42" appended.
            String image_path = this.owner.getPathFromUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(this.owner.photoIds[i])));
            this.owner.addImageFromPath(image_path);
            i++;
        }
        return null;
    }

    protected void refreshAfterLoad(Bitmap r) {
        this.owner.progressDialog.dismiss();
        this.owner.collageView.invalidate();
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
        this.owner.progressDialog = new ProgressDialog(this.owner, 2);
        this.owner.progressDialog.setTitle("Please Wait");
        this.owner.progressDialog.setMessage("Loading Picture...");
        this.owner.progressDialog.setIndeterminate(false);
        this.owner.progressDialog.setCancelable(false);
        this.owner.progressDialog.setCanceledOnTouchOutside(false);
        this.owner.progressDialog.show();
    }
}
