/*
 * Replaces the image of port.editingSticker with the file at the constructor's path and keeps the
 * sticker's image state; execute's arguments are ignored. Its dialog lives in the shared
 * port.progressDialog field: onPreExecute creates it and onLoadDone dismisses whatever the field
 * holds then, so no other task may replace the field between those two steps.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Runs replaceWithShape for one path off the UI thread behind a dialog, then redraws the canvas.
 */
class LoadPhotoTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;
	private final String path;

	LoadPhotoTask(Collage_CPort collage_port,String path)
	{
		super();
		port = collage_port;
		this.path = path;
	}

	protected Bitmap loadPhoto(String... mypings) 
	{ 
		port.replaceWithShape(path, port.editingSticker.getImageState(), port.editingSticker);
		return null;
	}

	protected void onLoadDone(Bitmap bmp) 
	{
		
		port.progressDialog.dismiss();
		
		port.stickerView.invalidate();
	}

	protected Bitmap doInBackground(String... mypings) 
	{
		return loadPhoto(mypings);
	}

	protected void onPostExecute(Bitmap bmp) 
	{
		onLoadDone(bmp); 
	}

	@SuppressLint("InlinedApi")
	protected void onPreExecute() 
	{
		// With message "Loading...", and neither the back key nor an outside touch can close it,
		// so it stays up until onLoadDone.
		port.progressDialog = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.progressDialog.setTitle("Please Wait");
		port.progressDialog.setMessage("Loading...");
		port.progressDialog.setIndeterminate(false);
		port.progressDialog.setCancelable(false);
		port.progressDialog.setCanceledOnTouchOutside(false);
		port.progressDialog.show();
	}
}
