/*
 * Tab handler that switches Collage_Create's text dialog to the font view. It resets the six tab
 * backgrounds, closes the keyboard for textevents, and makes fontGrid the only visible panel of
 * the four. The activity is the adapter's listener, so font taps reach it through setTextFont.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Shows fontGrid with a FontAdapter over activity.fontList, using layout photo_f_item_v7.
 */
class FontTabListener implements View.OnClickListener
{
	final Collage_Create activity;

	FontTabListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		activity.keyboard.setBackgroundResource(R.drawable.txt_view14);
		// Of the six tabs, only the font tab takes color_9.
		activity.font.setBackgroundResource(R.color.color_9);
		activity.color.setBackgroundResource(R.drawable.txt_view14);
		activity.texture.setBackgroundResource(R.drawable.txt_view14);
		activity.alignment.setBackgroundResource(R.drawable.txt_view14);
		activity.done.setBackgroundResource(R.drawable.txt_view14);

		Collage_Create.hideSoftInput(activity, activity.textevents);

		activity.fontGrid.setVisibility(View.VISIBLE);
		activity.gridlayoutcolor.setVisibility(View.GONE);
		activity.freecolor.setVisibility(View.GONE);
		activity.layoutcolors.setVisibility(View.GONE);
		// A new adapter is built on every click.
		activity.fontAdapter = new FontAdapter(
				activity, R.layout.photo_f_item_v7,
				activity.fontList, activity);
		// Setting the new adapter replaces whatever the grid held from an earlier click.
		activity.fontGrid.setAdapter(activity.fontAdapter);
	}

}
