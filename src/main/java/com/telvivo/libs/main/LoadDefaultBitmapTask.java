package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

/**
 * Decodes the resource whose id is AppConfig.lastIndex off the UI thread and sets it as the
 * collage background.
 */
class LoadDefaultBitmapTask extends AsyncTask<String, String, Bitmap> {
    final Collage_Create owner;

    LoadDefaultBitmapTask(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    protected Bitmap decodeDefault(String... params) {
        return BitmapFactory.decodeResource(this.owner.getResources(), AppConfig.lastIndex);
    }

    protected void showDefaultBitmap(Bitmap r) {
        // The check leaves alone a dialog that is no longer showing.
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        // With selectedShape 0 the decoded bitmap is dropped and the background stays as it was.
        if (this.owner.selectedShape != 0) {
            this.owner.collageView.setBackgroundBitmap(r);
            this.owner.collageView.invalidate();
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
        this.owner.loadingDialog = new ProgressDialog(this.owner, 2);
        this.owner.loadingDialog.setTitle("Please Wait");
        this.owner.loadingDialog.setMessage("Loading...");
        this.owner.loadingDialog.setIndeterminate(false);
        this.owner.loadingDialog.setCancelable(false);
        this.owner.loadingDialog.show();
    }
}
