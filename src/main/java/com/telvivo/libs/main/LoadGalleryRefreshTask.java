package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Loads paths like LoadGalleryTask, then rebuilds and reselects the slot at selectedIndex.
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
		// photoIdList must not be null; an empty array adds nothing.
		int size = port.photoIdList.length;

		for (int i = 0; i < size; i++)
		{
			// loadIndex is one-based: after three ids it ends at 3.
			port.loadIndex = i+1;
			port.canvasView.setBusy(false);

			Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(port.photoIdList[i]));

			String path = port.getPathFromUri(uri);

			port.addPhotoPath(path);
		}

		return null;
	}

	protected void onGalleryLoaded(Bitmap bmp) 
	{
		port.progressDialog.dismiss();
		port.canvasView.invalidate();

		// Runs on the UI thread only after every path has been added.
		port.canvasView.setBitmap(port.getSlotBitmap(port.selectedIndex,true), port.selectedIndex);
		port.selectItem(port.selectedIndex);
		// Redraws again so the new slot bitmap and the selection appear.
		port.canvasView.invalidate();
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
