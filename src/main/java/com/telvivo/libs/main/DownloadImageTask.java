package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one image from the URL in params[0] and shows it in the selected slot.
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
	
		// Needs at least one parameter; with none this throws before the try.
		String photoUrl = params[0];
		Bitmap b = null;
	    try {
	    	// Any failure is only logged and yields a null bitmap.
	    	InputStream is = new URL(photoUrl).openStream();
	    	b = BitmapFactory.decodeStream(is);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return b;
	}

	protected void onDownloaded(Bitmap bmp) 
	{
		if (port.loadingDialog.isShowing())
			port.loadingDialog.dismiss();
		// Index 0 keeps its bitmap; otherwise loadedBitmap is replaced, with null if the download
		// failed.
		if (port.selectedIndex != 0)
		{
			port.loadedBitmap = bmp;
			port.canvasView.setBitmap(port.loadedBitmap);
			port.canvasView.invalidate();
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
		
		port.loadingDialog  = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.loadingDialog.setTitle("Please Wait");
		port.loadingDialog.setMessage("Loading image from server...");
		port.loadingDialog.setIndeterminate(false);
		port.loadingDialog.setCancelable(false);
		port.loadingDialog.show();
	}
}
