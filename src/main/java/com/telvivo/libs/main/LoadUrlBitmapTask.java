package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.net.URL;

/**
 * Downloads an image from the URL in params[0]. When a shape is selected, the image becomes the
 * collage background.
 */
class LoadUrlBitmapTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadUrlBitmapTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap downloadBitmap(String... params) {
        Bitmap image = null;
        try {
            // Network access has to run here, since Android rejects it on the main thread. Any
            // failure is logged and yields null.
            image = BitmapFactory.decodeStream(new URL(params[0]).openStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    protected void showDownloadedBitmap(Bitmap r) {
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        // With selectedShape 0 the result is discarded; otherwise it is also kept in
        // downloadedBitmap.
        if (this.owner.selectedShape != 0) {
            this.owner.downloadedBitmap = r;
            this.owner.collageView.setBackgroundBitmap(this.owner.downloadedBitmap);
            this.owner.collageView.invalidate();
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showDownloadedBitmap(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.loadingDialog = new ProgressDialog(this.owner, 2);
        this.owner.loadingDialog.setTitle("Please Wait");
        this.owner.loadingDialog.setMessage("Loading image from server...");
        this.owner.loadingDialog.setIndeterminate(false);
        this.owner.loadingDialog.setCancelable(false);
        this.owner.loadingDialog.show();
    }
}
