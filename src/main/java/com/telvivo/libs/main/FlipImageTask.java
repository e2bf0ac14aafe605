/*
 * Last step of the flip chain that FlipPhotoListener starts: SaveBitmapTask writes the flipped
 * file and then starts this task with its path. The constructor's path is the one used; execute's
 * arguments are ignored.
 */
package com.telvivo.libs.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Reloads the flipped file through replaceWithShape, then closes the dialog SaveBitmapTask opened.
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
		// Runs off the UI thread and reads port.editingSticker at that moment, so the field must
		// still name the sticker being flipped.
		port.replaceWithShape(path, port.editingSticker.getImageState(), port.editingSticker);
		
		return null;
	}

	protected void onFlipDone(Bitmap bmp) 
	{
		
		port.progressDialog.dismiss();
		
		// Shown whatever value port.dirty holds.
		Toast.makeText(port, "Flip Photo Successfully", Toast.LENGTH_SHORT).show();
		
		port.stickerView.invalidate();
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
