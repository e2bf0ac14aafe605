/*
 * Saves the composed image off the UI thread, then hands it to the share screen. onPreExecute
 * shows a non-cancelable "Saving..." dialog, and doInBackground stores the result of
 * stage.saveImageToFile in stage.savedPath. onPostExecute dismisses the dialog; an empty path
 * shows an error toast, otherwise it starts a media scan, opens Collage_Share with the path and
 * calls stage.showAd.
 */
package com.velmero.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telvivo.libs.photos.Collage_Share;

import java.io.File;

public class SavePhotoTask extends AsyncTask {
    final Perform_Stage stage;

    public SavePhotoTask(Perform_Stage stage) {
        this.stage = stage;
    }

    protected Void savePhoto(Void... params) {
        // Runs on the worker thread; an empty string is the failure signal that showSaveResult
        // checks, and the value must be non-null for that check.
        stage.savedPath = stage.saveImageToFile();
        return null;
    }

    protected void showSaveResult(Void result) {
        if (stage.progressDialog != null && stage.progressDialog.isShowing()) {
            stage.progressDialog.dismiss();
        }

        if (stage.savedPath.equals("")) {
            Toast.makeText(stage, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else {
            // MediaScanClient connects in its constructor, so creating it starts the scan; the
            // instance isn't kept and the fourth argument is the string "0".
            new MediaScanClient(
                    stage,
                    stage.getApplicationContext(),
                    new File(stage.savedPath),
                    new Integer(0).toString()
            );
            Intent intent = new Intent().setClass(stage, Collage_Share.class);
            // The path travels under the key "iimage", so the key must match wherever the
            // receiving screen reads the extra.
            intent.putExtra("iimage", stage.savedPath);
            stage.startActivity(intent);
            stage.showAd();
        }
        // AsyncTask's own onPostExecute does nothing.
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return savePhoto();
    }

    @Override
    protected void onPostExecute(Object result) {
        showSaveResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        stage.progressDialog = new ProgressDialog(stage, ProgressDialog.THEME_HOLO_DARK);
        stage.progressDialog.setTitle("Please Wait");
        stage.progressDialog.setMessage("Saving...");
        stage.progressDialog.setIndeterminate(false);
        stage.progressDialog.setCancelable(false);
        stage.progressDialog.show();
        super.onPreExecute();
    }
}
