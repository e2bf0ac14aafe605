package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Shows patternGrid with a FontGridAdapter over activity.fontIds, using layout photo_f_item_v7.
 */
class ListTabListener implements View.OnClickListener
{
	final Collage_Create activity;

	ListTabListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		activity.tabFrame.setBackgroundResource(R.drawable.txt_view14);
		// Of the six tabs, only tabPhoto takes color_9.
		activity.tabPhoto.setBackgroundResource(R.color.color_9);
		activity.tabBackground.setBackgroundResource(R.drawable.txt_view14);
		activity.tabColor.setBackgroundResource(R.drawable.txt_view14);
		activity.tabAlign.setBackgroundResource(R.drawable.txt_view14);
		activity.tabKeyboard.setBackgroundResource(R.drawable.txt_view14);

		Collage_Create.applyTextStyle(activity, activity.textView);

		activity.patternGrid.setVisibility(View.VISIBLE);
		activity.photoGrid.setVisibility(View.GONE);
		activity.textureGrid.setVisibility(View.GONE);
		activity.textureContainer.setVisibility(View.GONE);
		// A new adapter is built on every click.
		activity.fontAdapter = new FontGridAdapter(
				activity, R.layout.photo_f_item_v7,
				activity.fontIds, activity);
		activity.patternGrid.setAdapter(activity.fontAdapter);
	}

}
