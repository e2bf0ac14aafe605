/*
 * Saves the collage off the UI thread and then shows the result. onPreExecute shows a
 * non-cancelable progress dialog stored in editor.loadingDialog. doInBackground calls saveImage,
 * which stores the result of editor.saveCollage in editor.savedPath. onPostExecute passes control
 * to showSaveResult, which dismisses the dialog and then either reports failure or scans the file
 * and opens the share screen.
 */
package com.velmero.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telvivo.libs.photos.Collage_Share;

import java.io.File;

public class SaveImageTask extends AsyncTask {
    final Perform_Stage_Land editor;
    public SaveImageTask(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    protected Void saveImage(Void... arg0) {
        try {
            if(false){
                throw new InterruptedException();
            }else {
                // saveCollage runs on the background thread. savedPath is written here and read in
                // onPostExecute on the UI thread.
                editor.savedPath = editor.saveCollage();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showSaveResult(Void result) {
        if (editor.loadingDialog != null && editor.loadingDialog.isShowing()) {
            editor.loadingDialog.dismiss();
        }
        // An empty savedPath is treated as a failed save.
        if (editor.savedPath.equals("")) {
            Toast.makeText(editor, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();	//photo not saved
        }
        else {
            // On success the file is handed to the media scanner, then Collage_Share is started
            // with the path under the extra key "iimage", and an interstitial is shown.
            new MediaScanConnectionClient(editor, editor.getApplicationContext(), new File(editor.savedPath), new Integer(0).toString());
            Intent intent = new Intent().setClass(editor, Collage_Share.class);
            intent.putExtra("iimage", editor.savedPath);
            editor.startActivity(intent);
            editor.showInterstitial();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveImage();
    }

    @Override
    protected void onPostExecute(Object obj) {
        // saveImage always returns null, so null is what the cast passes on.
        showSaveResult((Void)obj);
    }

    @Override
    protected void onPreExecute() {
        editor.loadingDialog = new ProgressDialog(editor,
                ProgressDialog.THEME_HOLO_DARK);
        editor.loadingDialog.setTitle("Please Wait");
        editor.loadingDialog.setMessage("Saving...");
        editor.loadingDialog.setIndeterminate(false);
        // Being non-cancelable keeps the user from dismissing the dialog while saving, so only
        // showSaveResult dismisses it.
        editor.loadingDialog.setCancelable(false);
        editor.loadingDialog.show();
        super.onPreExecute();
    }
}
