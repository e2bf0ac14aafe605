/*
 * Decodes the photo once at screen size and previews it with the chosen ColorMatrix as a filter on
 * the ImageView, so the decoded bitmap itself is never changed. Apply draws that bitmap through
 * the same matrix into a new bitmap and hands it to ImageSaveTask, whose callback finishes the
 * screen with the saved path. Because preview and output use one shared matrix, the saved photo
 * matches what was on screen.
 */
package com.telvivo.libs.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.telvivo.libs.main.BitmapDecoder;
import com.telvivo.libs.main.ImageSaveCallback;
import com.telvivo.libs.main.ImageSaveTask;
import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Filter screen of the collage editors: shows the photo at "inputpath" under a plain colour effect
 * (a ColorMatrix). Apply writes the filtered photo with ImageSaveTask and returns its path as
 * "savepath"; Back returns nothing.
 */
public class Collage_Filter extends Activity implements View.OnClickListener, ImageSaveCallback {

	/**
	 * Decoded once and never drawn into; both the preview and the output read it.
	 */
	private Bitmap source;
	private ImageView image;
	/**
	 * Starts as the identity, so applying before any tap saves the photo unchanged in colour.
	 */
	private ColorMatrix effect = new ColorMatrix();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_f_filter);
		image = (ImageView) findViewById(R.id.filter_image);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Bounded by the screen's longer side, so the saved photo is no larger than that.
		source = BitmapDecoder.decode(getIntent().getStringExtra("inputpath"),
				Math.max(dm.widthPixels, dm.heightPixels), false);
		if (source == null) {
			// The screen ends without setResult, so the caller receives RESULT_CANCELED.
			finish();
			return;
		}
		image.setImageBitmap(source);
		int[] buttons = { R.id.filter_original, R.id.filter_gray, R.id.filter_sepia, R.id.filter_invert,
				R.id.filter_apply };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.filter_apply) {
			// The filtered copy is built here on the UI thread; the path comes back later through
			// onImageSaved.
			new ImageSaveTask(this, applyEffect()).execute();
			return;
		}
		// Each tap starts again from the identity, so effects replace each other instead of
		// stacking; filter_original leaves it unchanged.
		effect = new ColorMatrix();
		if (id == R.id.filter_gray) {
			effect.setSaturation(0f);
		} else if (id == R.id.filter_sepia) {
			effect.setSaturation(0f);
			ColorMatrix tone = new ColorMatrix();
			// Scales the grey result per channel: a grey value of 200 becomes (200, 190, 164), a
			// warm tone; alpha is kept.
			tone.setScale(1f, 0.95f, 0.82f, 1f);
			effect.postConcat(tone);
		} else if (id == R.id.filter_invert) {
			// In ColorMatrix's row layout, each colour channel becomes 255 minus itself while
			// alpha is kept, e.g. red 30 becomes 225.
			effect.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
		}
		// A new filter object is needed because ColorMatrixColorFilter takes a snapshot of the
		// matrix.
		image.setColorFilter(new ColorMatrixColorFilter(effect));
	}

	// The photo drawn through the chosen effect, at its decoded size.
	private Bitmap applyEffect() {
		// Same size as the decoded photo, with an alpha channel.
		Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(effect));
		new Canvas(out).drawBitmap(source, 0, 0, paint);
		return out;
	}

	@Override
	public void onImageSaved(String path) {
		Intent result = new Intent();
		result.putExtra("savepath", path);
		// The path goes back under "savepath" with RESULT_OK.
		setResult(RESULT_OK, result);
		finish();
	}
}
