package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

/**
 * Decodes the chosen frame resource (AppConfig.lastFrameId) in the background and shows it as the frame.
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
		return BitmapFactory.decodeResource(port.getResources(), AppConfig.lastFrameId);
	}

	protected void showBitmap(Bitmap bmp) 
	{
		// The dialog is closed even when no bitmap is applied.
		if (port.loadDialog.isShowing()){
			
			port.loadDialog.dismiss();
		}
		
		// Without a frame id (0) the bitmap is not applied.
		if (port.frameId != 0)
		{
			port.stickerView.setImage(bmp);
			
			port.stickerView.invalidate();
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
		
		// Uses loadDialog, not the progressDialog field shared by the photo tasks.
		port.loadDialog  = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.loadDialog.setTitle("Please Wait");
		port.loadDialog.setMessage("Loading...");
		port.loadDialog.setIndeterminate(false);
		port.loadDialog.setCancelable(false);
		port.loadDialog.show();
	}
}
