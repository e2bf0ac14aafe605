/*
 * Backs a list of saved image paths. addPath appends to paths, and getView shows each path's image
 * with Glide and attaches a SavedImageClickListener carrying its position. That click listener
 * reads paths and editor through this adapter.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

public class SavedImageAdapter extends BaseAdapter {
    final Perform_Stage_Land editor;
    ArrayList paths = new ArrayList();
    private LayoutInflater inflater;

    public SavedImageAdapter(Perform_Stage_Land editor, Context context) {
        this.editor = editor;
        this.inflater = LayoutInflater.from(context);
    }
    void addPath(String path){
        paths.add(path);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through paths, not getItem, which returns null. The item id is the
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        convertView = inflater.inflate(R.layout.photo_f_item_v3, parent, false);
        ImageView giv = (ImageView) convertView.findViewById(R.id.imgSaveView);
        giv.setOnClickListener(new SavedImageClickListener(this, position));

        Glide.with(editor.getApplicationContext()).load((String) paths.get(position)).into(giv);
        return convertView;
    }
}
