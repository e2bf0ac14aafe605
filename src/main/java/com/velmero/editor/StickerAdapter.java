/*
 * Supplies sticker icons to a grid from an array of drawable resource ids. getView loads each id
 * as a bitmap through Glide into a BitmapImageTarget and gives the icon a
 * StickerIconClickListener. Both of these get this adapter, whose activity and callback fields are
 * package-visible.
 */
package com.velmero.editor;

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
    IndexSelectionListener callback;
    private int layoutId;
    private int[] resIds;

    public StickerAdapter(Activity activity, int layoutId, int[] resIds, IndexSelectionListener callback) {
        this.activity = activity;
        this.callback = callback;
        this.layoutId = layoutId;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item id is 0 and getItem returns null, so items are told apart only by position.
        return 0L;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(activity).inflate(R.layout.photo_f_item_v9, parent, false);
        ImageView giv = (ImageView) convertView.findViewById(R.id.imgStickerItem);
        // The icon's view id is set to its drawable resource id, so the view handed to the target
        // and the click listener carries which sticker it shows.
        giv.setId(resIds[position]);

        Glide.with(activity.getApplicationContext()).load(Integer.valueOf(resIds[position])).asBitmap().placeholder(R.drawable.glide_square).into(new BitmapImageTarget(this, giv));
        giv.setOnClickListener(new StickerIconClickListener(this, giv));
        return convertView;
    }

}
