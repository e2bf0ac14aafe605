package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Adds the photo picked in the in-app gallery to port's selected slot, then redraws.
 */
class LoadGalleryTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;

	LoadGalleryTask(Collage_CPort collage_port)
	{
		super();
		port = collage_port;
	}

	protected Bitmap loadGalleryImages(String... mypings) 
	{ 
		// the photo picked in the gallery goes into the slot whose "+" was tapped (selectedIndex)
		port.stickerView.setEditable(false);
		port.addShapeSticker(mypings[0]);

		return null;
	}

	protected void onGalleryLoaded(Bitmap bmp) 
	{
		port.progressDialog.dismiss();
		port.stickerView.invalidate();
	}

	protected Bitmap doInBackground(String... mypings) 
	{
		return loadGalleryImages(mypings);
	}

	protected void onPostExecute(Bitmap bmp) 
	{
		onGalleryLoaded(bmp); 
	}

	@SuppressLint("InlinedApi")
	protected void onPreExecute() 
	{
		port.progressDialog = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.progressDialog.setTitle("Please Wait");
		port.progressDialog.setMessage("Loading Picture...");
		port.progressDialog.setIndeterminate(false);
		port.progressDialog.setCancelable(false);
		port.progressDialog.setCanceledOnTouchOutside(false);
		port.progressDialog.show();
	}
}
