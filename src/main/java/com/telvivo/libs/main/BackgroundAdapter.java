/*
 * Supplies one clickable swatch for each entry of the color array; tapping a swatch passes that
 * entry to the listener's setTextBackground. The color value gets from getView to the click
 * listener by being stored as the ImageView's id.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

public class BackgroundAdapter extends BaseAdapter {

    Context context;
    FrameSelectListener listener;
    private int layoutId;
    private int[] backgroundColors;

    public BackgroundAdapter(Context context, int layoutId, int[] backgroundColors, FrameSelectListener listener) {

        this.context = context;
        this.listener = listener;
        this.layoutId = layoutId;
        this.backgroundColors = backgroundColors;
    }

    @Override
    public int getCount() {

        return backgroundColors.length;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and the passed-in view is not reused, so no state
        // carries over between positions.
        view = inflater.inflate(R.layout.photo_f_item_v5, parent, false);

        ImageView iw = (ImageView) view.findViewById(R.id.imgrowsticker);
        // For example, if backgroundColors[2] is Color.RED, the view id becomes Color.RED and a
        // click passes Color.RED on.
        iw.setId(backgroundColors[position]);
        // The first two positions show drawables instead of a flat color, but their ids still hold
        // backgroundColors[0] and [1], so tapping them sends those values.
        if (position == 0) {
            iw.setImageResource(R.drawable.txt_view13);
        } else if (position == 1) {
            iw.setImageResource(R.drawable.txt_view12);
        }else{
            iw.setBackgroundColor(backgroundColors[position]);
        }
        iw.setOnClickListener(new BackgroundAdapterClickListener(this, iw));

        return view;
    }
}
