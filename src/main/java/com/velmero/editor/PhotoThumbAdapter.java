/*
 * List adapter over image file paths for stage. addPath appends paths in display order. Each row
 * inflates photo_f_item_v3, loads its path into imgSaveView with Glide, and attaches an
 * ImageItemClickListener for that position, which opens the USE/DELETE dialog.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoThumbAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final Perform_Stage stage;
    /**
     * Untyped list of String paths; ImageItemClickListener reads it directly.
     */
    ArrayList paths = new ArrayList();

    public PhotoThumbAdapter(Perform_Stage stage, Context c) {
        this.stage = stage;
        this.inflater = LayoutInflater.from(c);
    }

    void addPath(String path) {
        this.paths.add(path);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the paths are read from the list directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and never reuses convertView, so each row also gets a
        // new listener.
        View inflate = this.inflater.inflate(R.layout.photo_f_item_v3, parent, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgSaveView);
        imageView.setOnClickListener(new ImageItemClickListener(this, position));
        // With the application context, Glide's loads follow the app's lifecycle rather than the
        // activity's.
        Glide.with(this.stage.getApplicationContext()).load((String) paths.get(position)).into(imageView);
        return inflate;
    }
}
