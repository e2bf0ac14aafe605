/*
 * Holds the views of one orientation grid cell from editor_item_grid, found once so bindItem can
 * set them directly. It uses the same ids as OnlineViewHolder, with the number text under
 * download_arrow.
 */
package com.velmero.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class OrientationViewHolder extends RecyclerView.ViewHolder {
    final OrientationGridAdapter adapter;
    RelativeLayout clickView;
    ImageView image;
    TextView numberText;

    public OrientationViewHolder(OrientationGridAdapter holder, View itemView) {
        super(itemView);
        this.adapter = holder;
        clickView = itemView.findViewById(R.id.rel_clickview);
        image = itemView.findViewById(R.id.image);
        numberText= itemView.findViewById(R.id.download_arrow);
    }
}
