/*
 * Adapter for a colour grid. Each cell is inflated from layoutId, coloured, and tagged with its
 * int colour. The adapter itself is the click listener for every cell, and its onClick passes the
 * tagged colour to FrameSelectListener.setTextColor.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Text colour grid of the text dialogs: one swatch per colour; a tap hands that colour to the
 * listener. The marker "#123123" (the listeners open the colour picker for it) shows the picker
 * icon instead of a swatch.
 */
public class ColorAdapter extends BaseAdapter implements View.OnClickListener {

	Context context;
	FrameSelectListener listener;
	private int layoutId;
	private int[] colors;

	public ColorAdapter(Context context, int layoutId, int[] colors, FrameSelectListener listener) {

		this.context = context;
		this.listener = listener;
		this.layoutId = layoutId;
		this.colors = colors;
	}

	@Override
	public int getCount() {

		return colors.length;
	}

	@Override
	public Object getItem(int position) {

		return colors[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) {

		// The recycled view is never reused; each call inflates a fresh cell.
		view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		ImageView iw = (ImageView) view.findViewById(R.id.imgrowsticker);
		// Color.parseColor turns the marker into an opaque ARGB int, so a palette entry matches
		// only if it holds exactly that value.
		if (colors[position] == Color.parseColor("#123123")) {
			iw.setImageResource(R.drawable.txt_view12);
		} else {
			iw.setBackgroundColor(colors[position]);
		}
		// The tag stores the colour boxed as an Integer, which onClick casts back before unboxing
		// it.
		iw.setTag(colors[position]);
		iw.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {

		listener.setTextColor((Integer) view.getTag());
	}
}
