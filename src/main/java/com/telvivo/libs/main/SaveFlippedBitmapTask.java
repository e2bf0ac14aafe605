package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * First step of the flip. It writes the flipped bitmap to a temporary PNG off the UI thread, then
 * starts LandFlipImageTask to load it back.
 */
class SaveFlippedBitmapTask extends AsyncTask<String, String, Bitmap> {
    private final Bitmap bitmap;
    final Collage_Create owner;

    SaveFlippedBitmapTask(Collage_Create collageCreate, Bitmap bitmap) {
        this.owner = collageCreate;
        this.bitmap = bitmap;
    }

    protected Bitmap saveBitmap(String... params) {
        // Files go under external storage in dcim/folderName/temp, and the timestamp in the name
        // keeps each save distinct.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/dcim/" + CollageSettings.folderName + "/temp");
        String mImageName = "temp_" + Calendar.getInstance().getTimeInMillis();
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File pictureFile = new File(mediaStorageDir, mImageName + ".png");
        try {
            // The path is recorded before the write, so it is set even when the write fails;
            // dirty tells the two cases apart.
            this.owner.imagepath = pictureFile.getAbsolutePath();
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            this.owner.dirty = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.dirty = false;
        }
        // The source bitmap is recycled whatever the write's outcome, so it must not be drawn
        // afterwards.
        if (this.owner.cachedBitmap != null) {
            this.owner.cachedBitmap.recycle();
            this.owner.cachedBitmap = null;
        }
        return null;
    }

    protected void handleResult(Bitmap r) {
        try {
            // The progress dialog opened in onPreExecute is dismissed by LandFlipImageTask, not here.
            if (this.owner.imagepath != null) {
                new LandFlipImageTask(this.owner, this.owner.imagepath).execute(new String[]{this.owner.imagepath});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return saveBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        handleResult(result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.owner.loadProgress = new ProgressDialog(this.owner, ProgressDialog.THEME_HOLO_DARK);
        this.owner.loadProgress.setTitle("Please Wait");
        this.owner.loadProgress.setMessage("Fliping Photo...");
        this.owner.loadProgress.setIndeterminate(false);
        this.owner.loadProgress.setCancelable(false);
        this.owner.loadProgress.setCanceledOnTouchOutside(false);
        this.owner.loadProgress.show();
    }
}
