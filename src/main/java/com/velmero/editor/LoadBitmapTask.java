/*
 * Downloads an image from a URL on a background thread and shows it scaled as the stage
 * background. onPreExecute shows a non-cancelable progress dialog stored in stage.loadingDialog,
 * and doInBackground decodes the stream at the first parameter. onPostExecute dismisses the
 * dialog, sets the bitmap when decoding succeeded, and always clears AppConfig.pendingName.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

import java.io.InputStream;
import java.net.URL;

class LoadBitmapTask extends AsyncTask {
    final Perform_Stage stage;

    LoadBitmapTask(Perform_Stage stage) {
        this.stage = stage;
    }

    /**
     * Returns null when opening or reading the URL throws, or when decodeStream can't decode the
     * data; try-with-resources closes the stream either way.
     */
    protected Bitmap loadBitmap(String... params) {
        Bitmap bmp = null;
        String url = params[0];
        try (InputStream is = new URL(url).openStream()) {
            bmp = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return bmp;
        }
        return bmp;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (this.stage.loadingDialog.isShowing()) {
            this.stage.loadingDialog.dismiss();
        }
        if (bitmap != null) {
            // Scales to dummyBackground's size at this moment without keeping the aspect ratio,
            // e.g. a 1080x720 view gives a 1080x720 bitmap; that view needs a non-zero size, since
            // createScaledBitmap rejects a zero width or height.
            stage.backgroundImage.setImageBitmap(Bitmap.createScaledBitmap(bitmap, stage.dummyBackground.getWidth(), stage.dummyBackground.getHeight(), false));
        }
        // Cleared after every load, success or failure.
        AppConfig.pendingName = null;
    }

    @Override
    protected Object doInBackground(Object[] objectArr) {
        return loadBitmap((String[]) objectArr);
    }

    @Override
    protected void onPostExecute(Object o) {
        showBitmap((Bitmap) o);
    }

    @Override
    @SuppressLint("InlinedApi")
    protected void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before the work starts, so showBitmap can find and dismiss it.
        this.stage.loadingDialog = new ProgressDialog(this.stage, ProgressDialog.THEME_HOLO_DARK);
        this.stage.loadingDialog.setTitle("Please Wait");
        this.stage.loadingDialog.setMessage("Loading...");
        this.stage.loadingDialog.setIndeterminate(false);
        this.stage.loadingDialog.setCancelable(false);
        this.stage.loadingDialog.show();
    }
}
