/*
 * Shows the offline single frame choices in a RecyclerView, one cell per entry of the given
 * drawable ID array. Each cell is an editor_item_grid layout held by an OfflineFrameHolder.
 * Binding loads the drawable with Glide and attaches an OfflineFrameClickListener for that
 * position. The listener stores the choice in AppConfig and then calls listener.onSelect.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class OfflineFrameAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so OfflineFrameClickListener can reach it through the adapter.
     */
    OnItemSelectListener listener;
    private Activity activity;
    private int[] frameIds;


    public OfflineFrameAdapter(Activity activity, int layoutResId, int[] frameIds, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.frameIds = frameIds;
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((OfflineFrameHolder) holder, position);
    }

    public void bindFrame(OfflineFrameHolder viewHolder, int position) {
        // The label is 1-based: position 1 shows "2".
        viewHolder.indexText.setText("" + (position + 1));
        // Placeholders follow the offline array order, landscape at 0 and portrait at 1; positions
        // past 1 get no image load.
        if (position == 0) {
            Glide.with(activity.getApplicationContext())
                    .load(frameIds[position])
                    .placeholder(R.drawable.glide_land)
                    .into(viewHolder.image);
        } else if (position == 1) {
            Glide.with(activity.getApplicationContext())
                    .load(frameIds[position])
                    .placeholder(R.drawable.glide_port)
                    .into(viewHolder.image);
        }
        // A fresh listener per bind keeps the captured position in step with recycled cells.
        viewHolder.clickView.setOnClickListener(new OfflineFrameClickListener(this, position));
    }


    public OfflineFrameHolder createHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_grid, parent, false);
        return new OfflineFrameHolder(this, view);
    }
}
