/*
 * Lists online dual frames in a RecyclerView from a list of image sources that Glide loads as
 * strings. Each cell is tagged with the AppLists.useList entry at the same position.
 * OnlineFrameClickListener reads that tag back, sets AppConfig for an online pick, and sends the
 * tag to listener.onSelect. Positions 0 to 10 are handled, matching the eleven entries of
 * AppConfig.onlineShape2Ids.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OnlineFrameAdapter extends RecyclerView.Adapter {

    OnItemSelectListener listener;
    private Activity activity;
    private ArrayList items;
    /**
     * Tag of the last cell clicked, set by OnlineFrameClickListener just before it calls onSelect.
     */
    String selectedTag;

    public OnlineFrameAdapter(Activity activity, int layoutResId, ArrayList items, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((OnlineFrameHolder) holder, position);
    }

    public void bindFrame(OnlineFrameHolder viewHolder, int position) {

        viewHolder.indexText.setText("" + (position + 1));

        // Positions 1, 5, 7 and 8 use the landscape placeholder and the others up to 10 the
        // portrait one; OnlineFrameClickListener uses the same sets for orientation, so change
        // them together.
        if (position == 1 || position == 5 ||
                position == 7 || position == 8) {

            Glide.with(activity.getApplicationContext())
                    .load((String) items.get(position))
                    .placeholder(R.drawable.glide_land)
                    .into(viewHolder.image);
        } else if (position == 0 || position == 2 || position == 3
                || position == 4 || position == 6
                || position == 9 || position == 10) {

            Glide.with(activity.getApplicationContext())
                    .load((String) items.get(position))
                    .placeholder(R.drawable.glide_port)
                    .into(viewHolder.image);
        }

        // Precondition: AppLists.useList needs an entry at every position this list shows, or get
        // throws.
        viewHolder.clickView.setTag(AppLists.useList.get(position).toString());

        // The listener takes the position from this bind; the tag comes from the view at click
        // time.
        viewHolder.clickView.setOnClickListener(new OnlineFrameClickListener(this, position));
    }

    public OnlineFrameHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_grid, parent, false);
        return new OnlineFrameHolder(this, view);
    }
}
