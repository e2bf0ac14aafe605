/*
 * Lists online single-photo frames in a RecyclerView from a list of image sources that Glide loads
 * as strings. Each cell is tagged with the AppLists.useList entry at the same position.
 * OnlinePhotoClickListener reads that tag back, records an online pick in AppConfig, and sends the
 * tag to listener.onSelect. Positions 0 to 27 are handled, matching the 28 entries of
 * AppConfig.onlineShape1Ids.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class OnlinePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so the click listener can call onSelect through the adapter.
     */
    OnItemSelectListener listener;
    private Activity activity;
    private ArrayList items;

    public OnlinePhotoAdapter(Activity activity, int layoutResId, ArrayList items, OnItemSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tag of the last cell clicked, set by OnlinePhotoClickListener before it calls onSelect.
     */
    String selectedTag;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((OnlinePhotoHolder) holder, position);
    }


    public void bindPhoto(OnlinePhotoHolder viewHolder, int position) {

        // The label is 1-based: position 27 shows "28".
        viewHolder.indexText.setText("" + (position + 1));
        // Nine positions are landscape and the other nineteen from 0 to 27 are portrait;
        // OnlinePhotoClickListener repeats these sets for orientation, so keep both in step.
        if (position == 1 || position == 2 ||
                position == 6 || position == 8 ||
                position == 9 || position == 12 ||
                position == 16 || position == 19 ||
                position == 20) {
            Glide.with(activity.getApplicationContext())
                    .load((String) items.get(position))
                    .placeholder(R.drawable.glide_land)
                    .into(viewHolder.image);
        } else if (position == 0 || position == 3 ||
                position == 4 || position == 5 ||
                position == 7 || position == 10 ||
                position == 11 || position == 13 ||
                position == 14 || position == 15 ||
                position == 17 || position == 18 ||
                position == 21 || position == 22 ||
                position == 23 || position == 24 ||
                position == 25 || position == 26 ||
                position == 27) {
            Glide.with(activity.getApplicationContext())
                    .load((String) items.get(position))
                    .placeholder(R.drawable.glide_port)
                    .into(viewHolder.image);
        }
        // Precondition: AppLists.useList must have an entry at each shown position; the click
        // listener reads this tag back.
        viewHolder.clickView.setTag(AppLists.useList.get(position).toString());
        // A fresh listener per bind so a recycled cell reports its current position.
        viewHolder.clickView.setOnClickListener(new OnlinePhotoClickListener(this, position));
    }


    public OnlinePhotoHolder createHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_grid, parent, false);
        return new OnlinePhotoHolder(this, view);
    }

}
