/*
 * Caches the three views of an editor_item_grid cell for OnlinePhotoAdapter, so binding does not
 * look them up again.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OnlinePhotoHolder extends RecyclerView.ViewHolder {

    final OnlinePhotoAdapter adapter;
    ImageView image;
    RelativeLayout clickView;
    TextView indexText;

    public OnlinePhotoHolder(OnlinePhotoAdapter bindingAdapter, View view) {
        super(view);
        adapter = bindingAdapter;
        // The tag and click listener are both set on this container, so the whole cell responds.
        clickView = (RelativeLayout) view.findViewById(R.id.rel_clickview);
        image = (ImageView) view.findViewById(R.id.image);
        // Despite its view ID, this text view shows the 1-based cell number.
        indexText = (TextView) view.findViewById(R.id.download_arrow);
    }
}
