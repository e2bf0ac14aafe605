/*
 * The activity only hosts the layout. GalleryController, built with the gallery container and this
 * activity as its callback, fills the layout and reports the pick back through onPhotoSelected.
 */
package com.telvivo.libs.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * In-app gallery: albums on the left, the chosen album's photos on the right. A tapped photo's
 * path goes back to the collage editor as extra "path".
 */
public class Collage_D_Gallery extends Activity implements PhotoSelectCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_f_gallery);
		new GalleryController(this, (LinearLayout) findViewById(R.id.linear_gallery), this);
	}

	@Override
	public void onPhotoSelected(String path) {
		setResult(RESULT_OK, new Intent().putExtra("path", path));
		// finish hands the RESULT_OK intent to whichever activity started this one for a result.
		finish();
	}
}
