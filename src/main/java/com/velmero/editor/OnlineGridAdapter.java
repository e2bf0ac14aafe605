/*
 * Fills a RecyclerView grid from a list of image paths, showing each cell's number and loading its
 * image with Glide. Each cell gets a tag from AppLists.useList at the same position and a click
 * listener that carries the position. On click, OnlineItemClickListener reads that tag and passes
 * it to the listener. selectedPath is written by that click listener, not by the adapter.
 */
package com.velmero.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.AppLists;
import com.zenrevio.flowerdual.cut.paste.utils.OnItemSelectListener;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

public class OnlineGridAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList paths;
    String selectedPath;
    OnItemSelectListener listener;
    public OnlineGridAdapter(Activity activity, int layoutId, ArrayList paths, OnItemSelectListener listener){
        this.activity=activity;
        this.listener=listener;
        this.paths=paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OnlineViewHolder)holder,position);
    }

    public void bindItem(final OnlineViewHolder holder, final int position) {

        // Cells are numbered from 1, so position 0 shows "1".
        holder.numberText.setText(""+(position+1));
        // Positions in this set get the landscape placeholder and those in the next set get the
        // portrait one. OnlineItemClickListener tests the same two sets to choose orientation 1 or
        // 2, so the lists must change together. Together they cover positions 0 through 52, and
        // any other position starts no load.
        if((position==0) || (position==1) || (position==5) || (position==8) || (position==9) ||
                (position==13) || (position==14) || (position==15) || (position==18) || (position==21) ||
                (position==22) || (position==23) || (position==26) || (position==30) || (position==31) ||
                (position==32) || (position==36) || (position==39) || (position==42) || (position==46) ||
                (position==47) || (position==50)){

            Glide.with(activity.getApplicationContext()).load((String)paths.get(position)).placeholder(R.drawable.glide_land).into(holder.image);
        }else if((position==2) || (position==3) || (position==4) || (position==6) || (position==7) ||
                (position==10) || (position==11) || (position==12) || (position==16) || (position==17) ||
                (position==19) || (position==20) || (position==24) || (position==25) || (position==27) ||
                (position==28) || (position==29) || (position==33) || (position==34) || (position==35) ||
                (position==37) || (position==38) || (position==40) || (position==41) || (position==43) ||
                (position==44) || (position==45) || (position==48) || (position==49) || (position==51) ||
                (position==52)){

            Glide.with(activity.getApplicationContext()).load((String)paths.get(position)).placeholder(R.drawable.glide_port).into(holder.image);
        }

        // The tag comes from AppLists.useList, not from paths, so that list needs at least as many
        // entries as paths. The click listener reads this tag as the selected path.
        holder.clickView.setTag(((String) AppLists.useList.get(position)).toString());
        holder.clickView.setOnClickListener(new OnlineItemClickListener(this, position));
    }

    public OnlineViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_item_grid, parent, false);
        OnlineViewHolder holder = new OnlineViewHolder(this, view);
        return holder;
    }
}
