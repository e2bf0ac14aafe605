/*
 * Runs as an AsyncTask. A non-cancelable progress dialog is shown first, params[0] is fetched and
 * decoded on a worker thread, and the UI thread closes the dialog and applies the result. The
 * dialog lives in owner.downloadProgress, the same field LoadDefaultBitmapTask uses.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image from the URL in params[0]. When a frame is chosen, the image becomes the
 * collage frame.
 */
class LoadUrlBitmapTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadUrlBitmapTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap downloadBitmap(String... params) {
        Bitmap image = null;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = new URL(params[0]).openStream()) {
            // decodeStream returns null when the data is not a decodable image, and that null is
            // passed on.
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    protected void showDownloadedBitmap(Bitmap r) {
        // Dismissed only if still showing, so the dialog is closed whatever the download result.
        if (this.owner.downloadProgress.isShowing()) {
            this.owner.downloadProgress.dismiss();
        }
        // With frameIndex 0 or a failed download the result is discarded.
        if (this.owner.frameIndex != 0 && r != null) {
            this.owner.stickerView.setImage(r);
            this.owner.stickerView.invalidate();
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
        this.owner.downloadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.downloadProgress.setTitle("Please Wait");
        this.owner.downloadProgress.setMessage("Loading image from server...");
        this.owner.downloadProgress.setIndeterminate(false);
        this.owner.downloadProgress.setCancelable(false);
        this.owner.downloadProgress.show();
    }
}
