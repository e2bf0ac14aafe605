/*
 * Writes a bitmap as a PNG on a background thread after trimming it to the bounding box of its
 * non-zero pixels. onPreExecute shows a progress dialog the user cannot cancel, doInBackground
 * runs saveBitmap, and onPostExecute dismisses the dialog and reports the result to the host
 * activity. saveBitmap recycles and clears the bitmap, so each task saves only once.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ImageSaveTask extends AsyncTask<Void, Void, Void>
{

    /**
     * Static, so every instance shares it; building a new task replaces the activity used for the
     * dialog and toast of any task still running.
     */
    private static Activity hostActivity;
    private Bitmap bitmap;
    private ImageSaveCallback callback;
    private ProgressDialog progressDialog;
    private String savedPath;
    private boolean saved;

    public ImageSaveTask(Activity activity, Bitmap bitmap)
    {
        ImageSaveTask.hostActivity = activity;
        this.bitmap = bitmap;
        // The activity must implement ImageSaveCallback, or this cast throws ClassCastException
        // when the task is built.
        callback = (ImageSaveCallback) activity;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    private Bitmap cropToContent(Bitmap bitmap)
    {
        // Minimum trackers start at the far edge and maximum trackers at 0, so the first non-zero
        // pixel sets all four.
        int firstX = bitmap.getWidth();
        int firstY = bitmap.getHeight();
        int lastX = 0;
        int lastY = 0;

        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
            {

                // Any ARGB value other than 0 counts as content, so only fully transparent black
                // pixels are trimmed.
                if (bitmap.getPixel(x, y) != 0)
                {

                    if (firstY > y)
                    {
                        firstY = y;
                    }
                    if (lastY < y)
                    {
                        lastY = y;
                    }
                    if (firstX > x)
                    {
                        firstX = x;
                    }
                    if (lastX < x)
                    {
                        lastX = x;
                    }
                }
            }
        // Example: content from x 10 to 19 gives width 19 - 10 + 1 = 10. With no content, lastX
        // stays 0 and firstX the width, say 100, giving 0 - 100 + 1 = -99, so the bitmap is
        // returned untrimmed.
        int croppedWidth = lastX - firstX + 1;
        int croppedHeight = lastY - firstY + 1;

        return croppedWidth > 0 && croppedHeight > 0
                ? Bitmap.createBitmap(bitmap, firstX, firstY, croppedWidth, croppedHeight)
                : bitmap;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        saved = saveBitmap();
        return null;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onPostExecute(Void result)
    {

        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }

        // The callback gets the path only when the file was written. Failure shows a toast.
        if (saved == true)
        {
            callback.onImageSaved(savedPath);
        }
        else
        {
            Toast.makeText(ImageSaveTask.hostActivity, "Saving Failed", Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(result);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(ImageSaveTask.hostActivity, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Apply effect to image...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        super.onPreExecute();
    }

    public boolean saveBitmap()
    {
        String path;
        bitmap = cropToContent(bitmap);
        // The directory is built from CollageSettings.folderName on each call, and the millisecond
        // timestamp gives each save a new file name. If mkdirs fails, the stream constructor
        // throws and the save is reported as failed.
        path = Environment.getExternalStorageDirectory() + "/dcim/"
                + CollageSettings.folderName + "/temp";
        String filename = "temp_"
                + Calendar.getInstance().getTimeInMillis();

        File dir = new File(path);

        if (!dir.exists())
        {
            dir.mkdirs();
        }

        File file = new File(dir, filename + ".png");

        try
        {
            // savedPath is set before the write, so it holds a path even when writing fails; only
            // the saved flag tells success.
            savedPath = file.getAbsolutePath();

            try (FileOutputStream fos = new FileOutputStream(file))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            saved = true;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            saved = false;
        }
        // Runs after success and failure alike, freeing the pixels.
        if (bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
        return saved;
    }

}
