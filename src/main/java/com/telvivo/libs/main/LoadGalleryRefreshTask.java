package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Adds each launch photo to its slot 1..n, then reloads the frame and re-fits the photos to it.
 */
class LoadGalleryRefreshTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;

	LoadGalleryRefreshTask(Collage_CPort collage_port)
	{
		super();
		port = collage_port;
	}

	protected Bitmap loadGalleryImages(String... mypings) 
	{ 
		// idList must not be null; an empty array adds nothing.
		int size = port.idList.length;

		for (int i = 0; i < size; i++)
		{
			// selectedIndex is one-based: after three ids it ends at 3.
			port.selectedIndex = i+1;
			port.stickerView.setEditable(false);

			Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(port.idList[i]));

			String path = port.getRealPath(uri);

			port.addShapeSticker(path);
		}

		return null;
	}

	protected void onGalleryLoaded(Bitmap bmp) 
	{
		port.progressDialog.dismiss();
		port.stickerView.invalidate();

		// Runs on the UI thread only after every path has been added.
		port.stickerView.loadTemplate(port.loadBitmapAlt(port.frameId,true), port.frameId);
		port.applyFrameShapes(port.frameId);
		// Redraws again so the new slot bitmap and the selection appear.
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
