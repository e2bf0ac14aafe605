package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Writes an already flipped bitmap to a temp PNG on a worker thread, then hands the file's path to
 * FlipImageTask.
 */
class SaveBitmapTask extends AsyncTask<String, Void, Bitmap>
{
	final Collage_CPort port;

	private final Bitmap bitmap;

	SaveBitmapTask(Collage_CPort collage_port,Bitmap input)
	{
		super();
		port = collage_port;
		this.bitmap = input;
	}
	
	

	protected Bitmap saveBitmap(String... mypings) 
	{
		File folder = new File(Environment.getExternalStorageDirectory() + "/dcim/" + CollageSettings.folderName + "/temp");
		// The name is the current time in milliseconds, so two saves in the same millisecond reuse
		// one file.
		String fname = "temp_" + Calendar.getInstance().getTimeInMillis();
		
		if (!folder.exists()) 
		{
			folder.mkdirs();
		}
		
		File file = new File (folder, fname + ".png");
		try {
			
			// pendingPath is set before the stream opens, so it names the file even if the write
			// fails.
			port.pendingPath = file.getAbsolutePath();
			
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			}
			port.dirty = true;
		} catch (Exception e) {
			e.printStackTrace();
			port.dirty = false;
		}
		
		// cachedBitmap is the source FlipPhotoListener decoded; it is recycled only after the write
		// has ended.
		if(port.cachedBitmap != null){
			port.cachedBitmap.recycle();
			port.cachedBitmap = null;
		}
		
		return null;
	}

	protected void startFlipTask(Bitmap bmp) {
		
		try {
			
			// A null pendingPath starts no flip task, and then nothing dismisses the dialog shown in
			// onPreExecute.
			if(port.pendingPath != null){
				new FlipImageTask(port,port.pendingPath).execute(port.pendingPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected Bitmap doInBackground(String... mypings) 
	{
		return saveBitmap(mypings);
	}

	protected void onPostExecute(Bitmap bmp) 
	{
		
		startFlipTask(bmp);
	}

	@SuppressLint("InlinedApi")
	protected void onPreExecute() 
	{
		// The dialog is stored on port so that FlipImageTask can dismiss it later.
		port.progressDialog = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		port.progressDialog.setTitle("Please Wait");
		port.progressDialog.setMessage("Fliping Photo...");
		port.progressDialog.setIndeterminate(false);
		port.progressDialog.setCancelable(false);
		port.progressDialog.setCanceledOnTouchOutside(false);
		port.progressDialog.show();
	}
}
