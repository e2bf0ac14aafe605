package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Reloads the flipped file through processPhoto, then closes the dialog SaveBitmapTask opened.
 */
class FlipImageTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;
	private final String path;

	FlipImageTask(Collage_CPort collage_port,String path)
	{
		super();
		port = collage_port;
		this.path = path;
	}

	protected Bitmap flipImage(String... mypings) 
	{ 
		port.processPhoto(path,port.cropConfig.getSettings(),port.cropConfig);
		
		return null;
	}

	protected void onFlipDone(Bitmap bmp) 
	{
		
		// This task shows no dialog of its own; it relies on port.progressDialog from
		// SaveBitmapTask.
		port.progressDialog.dismiss();
		
		// Shown whatever value port.flipSucceeded holds.
		Toast.makeText(port, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
		
		port.canvasView.invalidate();
	}

	protected Bitmap doInBackground(String... mypings) 
	{
		return flipImage(mypings);
	}

	protected void onPostExecute(Bitmap bmp) 
	{
		onFlipDone(bmp); 
	}

	protected void onPreExecute() 
	{
	}
}
