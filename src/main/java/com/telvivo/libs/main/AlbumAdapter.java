/*
 * Binds the controller's album list to rows that show a thumbnail and a name. The constructor
 * keeps the list reference it is given, so when the controller sorts the list or changes which
 * album is selected, the rows show it after notifyDataSetChanged. Rows are recycled through an
 * AlbumViewHolder stored as the view's tag. Thumbnails load through Glide only while the
 * controller's autoLoad flag is set: creating a new holder sets it, an album click clears it, and
 * a scroll state change sets it again.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {
	final GalleryController controller;
	Activity activity;
	LayoutInflater inflater;
	ArrayList albums;

	public AlbumAdapter(GalleryController controller, Activity myActivity,
			ArrayList albums) {
		
		this.controller = controller;
		this.activity = myActivity;
		this.inflater = LayoutInflater.from(this.activity);

		this.albums = new ArrayList();
		this.albums = albums;

		notifyDataSetChanged();
	}

	public AlbumItem getAlbum(int index) {
		return (AlbumItem) this.albums.get(index);
	}

	public int getCount() {
		return this.albums.size();
	}

	public Object getItem(int index) {
		return getAlbum(index);
	}

	public long getItemId(int index) {
		return index;
	}
	
	@SuppressLint("InflateParams")
	public View getView(int index, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// With a null parent, the inflater does not apply the item root's layout params
			// against the list.
			convertView = this.inflater.inflate(R.layout.photo_f_item_album4,
					null);
		}
		
		// A recycled view already carries the holder from an earlier call, so the findViewById
		// lookups run once per inflated row.
		AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
		
		if (holder == null) {
			
			holder = new AlbumViewHolder(this);
			holder.container = ((LinearLayout) convertView.findViewById(R.id.linearcontainer));
			holder.thumb = ((ImageView) convertView.findViewById(R.id.imgrowsticker));
			holder.title = ((TextView) convertView.findViewById(R.id.textviewAlbum));
			// A freshly inflated row turns thumbnail loading back on, so a new row never starts
			// without an image request.
			controller.autoLoad = true;
			
		}
		
		if (((AlbumItem) albums.get(index)).isSelected()) {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		
		
		// While autoLoad is false this is skipped, and a recycled row's ImageView keeps the image
		// it already had.
		if (controller.autoLoad) {
			Glide.with(activity.getApplicationContext()).load(((AlbumItem) this.albums.get(index)).getThumbPath()).into(holder.thumb);
			
		}
		holder.title.setText(((AlbumItem) this.albums.get(index)).name);
		// A new holder must be stored here so the next recycle of this view finds it at getTag.
		convertView.setTag(holder);
		
		return convertView;
	}
}
