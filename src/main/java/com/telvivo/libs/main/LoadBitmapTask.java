package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenrevio.flowerdual.cut.paste.utils.ImageResources;

/**
 * Decodes the default image resource in the background and shows it in the selected slot.
 */
class LoadBitmapTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;

	LoadBitmapTask(Collage_CPort collage_port)
	{
		super();
		port = collage_port;
	}
	
	
	
	protected Bitmap decodeDefaultBitmap(String...params) 
	{ 
		// Yields null if the resource cannot be decoded; showBitmap passes that on unchanged.
		return BitmapFactory.decodeResource(port.getResources(), ImageResources.defaultImageId);
	}

	protected void showBitmap(Bitmap bmp) 
	{
		// The dialog is closed even when no bitmap is applied.
		if (port.loadingDialog.isShowing()){
			
			port.loadingDialog.dismiss();
		}
		
		// Index 0 never receives this bitmap.
		if (port.selectedIndex != 0)
		{
			port.canvasView.setBitmap(bmp);
			
			port.canvasView.invalidate();
		}
	}

	@Override
	protected Bitmap doInBackground(String... params) 
	{
		return decodeDefaultBitmap(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap bmp) 
	{
		showBitmap(bmp); 
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		
		// Uses loadingDialog, not the progressDialog field shared by the photo tasks.
		port.loadingDialog  = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.loadingDialog.setTitle("Please Wait");
		port.loadingDialog.setMessage("Loading...");
		port.loadingDialog.setIndeterminate(false);
		port.loadingDialog.setCancelable(false);
		port.loadingDialog.show();
	}
}
