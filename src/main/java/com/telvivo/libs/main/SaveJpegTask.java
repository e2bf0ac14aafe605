/*
 * Saves the collage as a JPEG and then shares it. A dialog opens on the UI thread, and saveToFile
 * then captures the sticker view, crops it and writes it on a worker thread. onPostExecute closes
 * the dialog, then either reports failure or registers the file with the media scanner and calls
 * port.openShare. savedPath carries the result between the threads, with null meaning failure.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SaveJpegTask extends AsyncTask<Void, Void, Void> 
{
	final Collage_CPort port;

	SaveJpegTask(Collage_CPort collage_port) {
		super();
		port = collage_port;
	}

	ProgressDialog progressDialog;
	String savedPath;

	protected Void saveToFile(Void... params) {
		
		Bitmap resultBitmap = port.cropTransparent(port.captureStickerView());
		String now = String.valueOf(System.currentTimeMillis());
		// The name is the current time in milliseconds appended to the saved_dir string, so
		// 1234567 gives external storage + saved_dir + "1234567.jpg"; saved_dir needs leading and
		// trailing separators to form a folder.
		savedPath = Environment.getExternalStorageDirectory().toString()
				+ port.getString(R.string.saved_dir) + now + ".jpg";
		File imageFile = new File(savedPath);
		// If the folders cannot be made, opening the stream below fails and savedPath becomes
		// null.
		imageFile.getParentFile().mkdirs();
		try (OutputStream fout = new FileOutputStream(savedPath)) {
			resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			savedPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			savedPath = null;
		}
		resultBitmap.recycle();
		
		return null;
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void onPostExecute(Void v) {
		super.onPostExecute(v);
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		} catch (Exception e) {
		}

		if (savedPath == null) {
			Toast.makeText(port, "Saving Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		new MediaScanListener(port,
				port.getApplicationContext(), new File(savedPath), new Integer(
						0).toString());
		// Receives the path of the written file.
		port.openShare(savedPath);

	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(port, ProgressDialog.THEME_HOLO_DARK);
		progressDialog.setTitle("Please Wait");
		progressDialog.setMessage("Saving image ...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveToFile(params);
	}
}
