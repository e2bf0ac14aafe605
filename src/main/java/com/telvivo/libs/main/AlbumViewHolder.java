/*
 * Caches the three views of an album row, so AlbumAdapter.getView looks them up once per inflated
 * row and reuses them through the view tag.
 */
package com.telvivo.libs.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AlbumViewHolder {

	final AlbumAdapter adapter;

	public LinearLayout container;
	public ImageView thumb;
	public TextView title;

	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
