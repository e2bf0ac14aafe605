/*
 * Fills a RecyclerView grid from an array of drawable resource ids, numbering each cell from 1 and
 * loading its drawable with Glide. Each cell's click target gets an OrientationItemClickListener
 * holding its position, which records the choice in AppConfig and calls the listener.
 */
package com.velmero.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.OnItemSelectListener;
import com.zenrevio.flowerdual.cut.paste.utils.R;

public class OrientationGridAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private int[] resIds;
    OnItemSelectListener listener;
    public OrientationGridAdapter(Activity activity, int layoutId, int[] resIds, OnItemSelectListener listener){
        this.activity=activity;
        this.listener=listener;
        this.resIds=resIds;
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrientationViewHolder)holder,position);
    }

    public void bindItem(OrientationViewHolder holder, final int position) {
        holder.numberText.setText(""+(position+1));
        // Only positions 0 and 1 load an image. Position 0 uses the landscape placeholder and
        // position 1 the portrait one, matching the orientations 1 and 2 that
        // OrientationItemClickListener sets for them. Any later position starts no load.
        if (position == 0) {
            // Boxing the id to Integer makes Glide load it as a resource id.
            Glide.with(activity.getApplicationContext()).load(Integer.valueOf(resIds[position])).placeholder(R.drawable.glide_land).into(holder.image);
        }else if(position == 1){
            Glide.with(activity.getApplicationContext()).load(Integer.valueOf(resIds[position])).placeholder(R.drawable.glide_port).into(holder.image);
        }
        holder.clickView.setOnClickListener(new OrientationItemClickListener(this, position));
    }

    public OrientationViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_grid, parent, false);
        OrientationViewHolder holder = new OrientationViewHolder(this, view);
        return holder;
    }
}
