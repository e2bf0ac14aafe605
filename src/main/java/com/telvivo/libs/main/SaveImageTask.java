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

/**
 * Captures the collage, writes it as a JPEG under external storage, then passes the saved path
 * back to the Collage_Create that started it.
 */
class SaveImageTask extends AsyncTask<Void, Void, Void> {
	ProgressDialog progressDialog;
	String savedPath;
	final Collage_Create collage;

	SaveImageTask(Collage_Create collage) {
		this.collage = collage;
	}

	protected Void saveImage(Void... params) {
		Bitmap collageBitmap = collage.trimTransparent(collage.captureCanvas());

		// The millisecond timestamp gives each save its own file name, so earlier saves are not
		// overwritten.
		String currentTime = String.valueOf(System.currentTimeMillis());
		savedPath = Environment.getExternalStorageDirectory().toString()
				+ collage.getString(R.string.saved_dir) + currentTime + ".jpg";

		File file = new File(savedPath);
		// Creates the save folder if it is missing. The boolean result is ignored; a write failure
		// is caught below and clears savedPath.
		file.getParentFile().mkdirs();

		try (OutputStream outputStream = new FileOutputStream(file)) {
			// Quality 100 is the top of the 0–100 JPEG range.
			collageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			savedPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			savedPath = null;
		}

		// The bitmap is recycled whether or not the write succeeded, so collageBitmap
		// must not be drawn after this.
		collageBitmap.recycle();
		return null;
	}

	@SuppressLint("UseValueOf")
	protected void onSaveFinished(Void result) {
		super.onPostExecute(result);

		try {
			// Any exception from closing the dialog is swallowed, so the scan and the share screen
			// below still follow a written file.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.cancel();
		} catch (Exception e) {
		}

		if (savedPath == null) {
			Toast.makeText(collage, "Saving Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		new FileScanner(this.collage, this.collage.getApplicationContext(),
				new File(savedPath), new Integer(0).toString());
		collage.shareCollage(savedPath);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveFinished(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(this.collage,
				ProgressDialog.THEME_HOLO_DARK);
		progressDialog.setTitle("Please Wait");
		progressDialog.setMessage("Saving image ...");
		progressDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by the user, so it stays up until onSaveFinished cancels
		// it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}
}
