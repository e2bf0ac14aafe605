/*
 * Saves the shared Select_OP1.selectedBitmap off the UI thread behind a modal progress dialog. The
 * constructor shows the dialog at once, so the task must be created on the UI thread.
 * doInBackground delegates to saveInBackground, which calls Act_Erase.saveBitmapToFile and stores
 * the returned path. onPostExecute then runs finishSave on the UI thread. It dismisses the dialog
 * and, if errorMessage is empty, starts a media scan and opens Act_Bg_Editor; otherwise it shows a
 * failure toast.
 */
package com.garranor.eraser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;
import com.velmero.editor.Act_Bg_Editor;

import java.io.File;

public class SaveBitmapTask extends AsyncTask {

	final Act_Erase editor;

	public SaveBitmapTask(Act_Erase eraserMain, final Bitmap result,
			boolean isRestore) {
		editor = eraserMain;
		editor.progressDialog = new ProgressDialog(editor, ProgressDialog.THEME_HOLO_DARK);
		editor.progressDialog.setTitle("Please Wait");
		editor.progressDialog.setMessage("Saving...");
		editor.progressDialog.setIndeterminate(false);
		editor.progressDialog.setCancelable(false);
		editor.progressDialog.show();
	}

	protected Void saveInBackground(Void... params) {
	
			try {
				if (false) {
					throw new InterruptedException();
				}
				editor.savedPath = editor.saveBitmapToFile(Select_OP1.selectedBitmap);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		
	}

	@SuppressLint("UseValueOf")
	protected void finishSave(final Void result) {
		super.onPostExecute(result);
		editor.progressDialog.dismiss();
		// An empty errorMessage is the only sign of success, since savedPath is set even after a
		// failed write.
		if (editor.errorMessage.equals("")) {
			
			new MediaScanClient(editor, editor.getApplicationContext(), new File(
					editor.savedPath), new Integer(0).toString());
           
			Intent inext=new Intent(editor,Act_Bg_Editor.class);
			editor.startActivity(inext);
		} else {
			Toast.makeText(editor, "Saving Failed", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveInBackground((Void[]) params);
		
	}

	@Override
	protected void onPostExecute(Object result) {
		finishSave((Void) result);
		
	}
}
