/*
 * Runs as an AsyncTask. onPreExecute opens a non-cancelable progress dialog on the UI thread, the
 * decode runs on a worker thread, and onPostExecute closes the dialog and applies the bitmap. The
 * dialog is kept in owner.downloadProgress, the same field LoadUrlBitmapTask uses, so a second
 * task started before the first finishes replaces the reference.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

/**
 * Decodes the frame resource whose id is AppConfig.lastFrameId off the UI thread and sets it as the
 * collage frame.
 */
class LoadDefaultBitmapTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadDefaultBitmapTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap decodeDefault(String... params) {
        // AppConfig.lastFrameId is read when the background step runs, not when the task is
        // created.
        return BitmapFactory.decodeResource(this.owner.getResources(), AppConfig.lastFrameId);
    }

    protected void showDefaultBitmap(Bitmap r) {
        // The dialog is dismissed only if it is still showing.
        if (this.owner.downloadProgress.isShowing()) {
            this.owner.downloadProgress.dismiss();
        }
        // With frameIndex 0 the decoded bitmap is dropped and the frame stays as it was.
        if (this.owner.frameIndex != 0) {
            this.owner.stickerView.setImage(r);
            this.owner.stickerView.invalidate();
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return decodeDefault(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showDefaultBitmap(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        super.onPreExecute();
        // Stored on the owner so the post-execute step can close it.
        this.owner.downloadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.downloadProgress.setTitle("Please Wait");
        this.owner.downloadProgress.setMessage("Loading...");
        this.owner.downloadProgress.setIndeterminate(false);
        this.owner.downloadProgress.setCancelable(false);
        this.owner.downloadProgress.show();
    }
}
