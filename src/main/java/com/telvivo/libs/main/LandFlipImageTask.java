/*
 * AsyncTask whose doInBackground and onPostExecute just forward to flipPhoto and onFlipDone. The
 * background step puts the file at path into the current sticker while keeping that sticker's
 * image state. The UI step closes the shared loadProgress dialog, shows a toast and redraws
 * stickerView.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Second step of the flip: reloads the saved PNG into the tapped photo (sticker) off the UI thread. onPreExecute
 * shows nothing because SaveFlippedBitmapTask's dialog is still open, and onFlipDone closes it.
 */
class LandFlipImageTask extends AsyncTask<String, String, Bitmap> {
    private final String path;
    final Collage_Create owner;

    LandFlipImageTask(Collage_Create collageCreate, String path) {
        this.owner = collageCreate;
        this.path = path;
    }

    protected Bitmap flipPhoto(String... params) {
        this.owner.replaceStickerPhoto(this.path, this.owner.sticker.getImageState(), this.owner.sticker);
        // The result is always null; onFlipDone ignores its argument.
        return null;
    }

    protected void onFlipDone(Bitmap r) {
        this.owner.loadProgress.dismiss();
        Toast.makeText(this.owner, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
        this.owner.stickerView.invalidate();
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return flipPhoto(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onFlipDone(result);
    }

    protected void onPreExecute() {
    }
}
