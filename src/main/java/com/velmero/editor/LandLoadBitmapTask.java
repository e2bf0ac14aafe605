/*
 * Runs a raw AsyncTask that shares the editor's saveDialog field across three steps, in this
 * order: onPreExecute builds and shows the dialog, doInBackground casts the first argument to a
 * String and downloads it, and onPostExecute passes the result to showBitmap. showBitmap dismisses
 * that same dialog, then puts the image into backgroundView and clears AppConfig.pendingName.
 * Because the dialog can't be cancelled, the only way out of it is this task reaching
 * onPostExecute.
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

/**
 * Downloads a bitmap from the URL in params[0] behind a non-cancellable progress dialog, then sets
 * it as the editor background.
 */
class LandLoadBitmapTask extends AsyncTask {
    final Perform_Stage_Land editor;
    LandLoadBitmapTask(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    /**
     * Only params[0] is read, so any later elements are ignored, and an empty array throws
     * ArrayIndexOutOfBoundsException before any download starts.
     */
    protected Bitmap loadBitmap(String... params) {
        String url = params[0];

        Bitmap bitmap = null;
        // Any failure is printed and yields null, which leaves the background unchanged.
        try (InputStream inputStream = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    protected void showBitmap(Bitmap bitmap) {
        if (editor.saveDialog.isShowing()) {
            editor.saveDialog.dismiss();
        }
        if (bitmap != null) {
            // The bitmap is scaled to dummyImage's current size. That view needs a non-zero width
            // and height here, or createScaledBitmap throws.
            editor.backgroundView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, editor.dummyImage.getWidth(), editor.dummyImage.getHeight(), false));
        }


        // pendingName is cleared whether or not the load succeeded.
        AppConfig.pendingName = null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on a worker thread. execute must be given a String first, or this cast throws a
        // ClassCastException.
        return loadBitmap((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBitmap((Bitmap)obj);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // This runs on the UI thread before doInBackground, so the dialog is showing before the
        // download starts.
        editor.saveDialog = new ProgressDialog(editor, ProgressDialog.THEME_HOLO_DARK);
        editor.saveDialog.setTitle("Please Wait");
        editor.saveDialog.setMessage("Loading...");
        editor.saveDialog.setIndeterminate(false);
        editor.saveDialog.setCancelable(false);
        editor.saveDialog.show();
    }
}
