/*
 * Adapter over a raw list of path strings. getItem returns the path, and getView loads it into a
 * centre-cropped cell with Glide. Every element must be a String, or the cast in getView throws.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Thumbnails of one album's photos in the gallery grid; GalleryController handles the taps.
 */
class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList photoPaths;

	PhotoGridAdapter(GalleryController controller, Context context, ArrayList photoPaths) {
		this.context = context;
		this.photoPaths = photoPaths;
	}

	public int getCount() {
		return photoPaths.size();
	}

	public Object getItem(int position) {
		return photoPaths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused as they are. Only a newly created ImageView gets the size and
		// scale type, so convertView must be one this adapter made.
		ImageView thumb = (ImageView) convertView;
		if (thumb == null) {
			// 96 dp converted to pixels, for example 288 px at density 3.0.
			int side = (int) (96 * context.getResources().getDisplayMetrics().density);
			thumb = new ImageView(context);
			thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Glide is given the application context, so the load follows the application's lifecycle
		// rather than an activity's.
		Glide.with(context.getApplicationContext()).load((String) photoPaths.get(position)).into(thumb);
		return thumb;
	}
}
