/*
 * Turns an array of drawable resource ids into image cells. Each cell loads its drawable through
 * Glide and, when tapped, reports that id to the listener's onStickerSelected. setStickerIds swaps
 * in a new array and redraws the grid.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.R;

public class StickerAdapter extends BaseAdapter {
  	
	Activity activity;
	FrameSelectListener listener;
	private int layoutId;
	private int[] stickerIds;

	public StickerAdapter(Activity activity,int layoutId,int[] stickerIds,FrameSelectListener listener) {

		this.activity = activity;
		this.listener = listener;
		this.layoutId=layoutId;
		this.stickerIds=stickerIds;
	}

	@Override
	public int getCount() {
		
		return stickerIds.length;
	}

	@Override
	public Object getItem(int arg0) {
		
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		
		return 0;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		// A new cell is inflated on every call; the recycled view is not reused.
		view = inflater.inflate(R.layout.photo_f_item_v5,parent,false);
		
		ImageView iw=(ImageView)view.findViewById(R.id.imgrowsticker);
 		// Storing the drawable id as the view id is how the click listener learns which sticker
 		// was tapped.
 		iw.setId(stickerIds[position]);
 		
 		// Glide gets the resource id as an Integer, which it loads as a drawable resource; using
 		// the application context ties the request to the app, not to this activity's lifecycle.
 		Glide.with(activity.getApplicationContext()).load(Integer.valueOf(stickerIds[position])).into(iw);
 		iw.setOnClickListener(new StickerAdapterClickListener(this,iw));

		return view;
	}
	
	/**
	 * The new array replaces the old one, and after the notify getCount follows its length.
	 */
	public void setStickerIds(int[] arrayStickerIds){
		
		this.stickerIds=arrayStickerIds;
		notifyDataSetChanged();
	}
}
