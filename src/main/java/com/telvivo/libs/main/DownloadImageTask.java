/*
 * Runs downloadBitmap on a worker thread between two UI-thread steps. onPreExecute shows a
 * non-cancelable dialog in port.loadDialog, and onPostExecute passes the bitmap to onDownloaded,
 * which closes that dialog and applies the frame. The URL is the first execute argument, so at
 * least one must be given.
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
 * Downloads one frame image from the URL in params[0] and shows it as the frame.
 */
class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;

	DownloadImageTask(Collage_CPort collage_port)
	{
		super();
		port = collage_port;
	}
	
	protected Bitmap downloadBitmap(String...params) { 
	
		String photoUrl = params[0];
		Bitmap b = null;
	    // The stream closes on every path, and any exception, such as a malformed URL or a network
	    // failure, leaves b null.
	    try (InputStream is = new URL(photoUrl).openStream()) {
	    	b = BitmapFactory.decodeStream(is);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return b;
	}

	protected void onDownloaded(Bitmap bmp) 
	{
		if (port.loadDialog.isShowing())
			port.loadDialog.dismiss();
		// Without a frame id (0) or a downloaded bitmap nothing changes; otherwise the frame is
		// replaced.
		if (port.frameId != 0 && bmp != null)
		{
			port.stickerView.setImage(bmp);
			port.stickerView.invalidate();
		}
	}

	protected Bitmap doInBackground(String... params) {
		return downloadBitmap(params);
	}
	
	protected void onPostExecute(Bitmap bmp) {
		onDownloaded(bmp); 
	}

	@SuppressLint("InlinedApi")
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Each run stores a new dialog in port.loadDialog, and onDownloaded dismisses whichever
		// dialog that field holds at that point.
		port.loadDialog  = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.loadDialog.setTitle("Please Wait");
		port.loadDialog.setMessage("Loading image from server...");
		port.loadDialog.setIndeterminate(false);
		port.loadDialog.setCancelable(false);
		port.loadDialog.show();
	}
}
