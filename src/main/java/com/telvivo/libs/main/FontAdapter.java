/*
 * Adapter for the font grid. Each cell is a TextView inflated from layoutId, drawn in the typeface
 * loaded from its asset path, and tagged with that path. Every cell gets its own FontClickListener
 * holding this adapter, which reaches the adapter's listener field on click.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Font grid of the text dialogs: one sample label per asset font, drawn in that font. The label's
 * tag is the font's asset path, which FontClickListener hands to the listener.
 */
public class FontAdapter extends BaseAdapter {

	Context context;
	FrameSelectListener listener;
	private int layoutId;
	private String[] fontPaths;

	public FontAdapter(Context context, int layoutId, String[] fontPaths, FrameSelectListener listener) {

		this.context = context;
		this.listener = listener;
		this.layoutId = layoutId;
		this.fontPaths = fontPaths;
	}

	@Override
	public int getCount() {

		return fontPaths.length;
	}

	@Override
	public Object getItem(int position) {

		return fontPaths[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) {

		// The root of the inflated layout must be a TextView, or the cast throws.
		TextView label = (TextView) LayoutInflater.from(context).inflate(layoutId, parent, false);
		label.setTag(fontPaths[position]);
		// The typeface is created from assets again on every getView call; nothing is cached.
		label.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
		label.setOnClickListener(new FontClickListener(this, label));

		return label;
	}
}
