package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

/**
 * Shows photoGrid filled with a ColorGridAdapter over ResourceIds.backgroundIds and hides the
 * other grids.
 */
class PhotoTabListener implements View.OnClickListener
{
	final Collage_Create activity;

	PhotoTabListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		activity.tabFrame.setBackgroundResource(R.drawable.txt_view14);
		activity.tabPhoto.setBackgroundResource(R.drawable.txt_view14);
		// Of the six tabs, only tabBackground takes color_9.
		activity.tabBackground.setBackgroundResource(R.color.color_9);
		activity.tabColor.setBackgroundResource(R.drawable.txt_view14);
		activity.tabAlign.setBackgroundResource(R.drawable.txt_view14);
		activity.tabKeyboard.setBackgroundResource(R.drawable.txt_view14);

		Collage_Create.applyTextStyle(activity, activity.textView);

		activity.patternGrid.setVisibility(View.GONE);
		activity.photoGrid.setVisibility(View.VISIBLE);
		activity.textureGrid.setVisibility(View.GONE);
		activity.textureContainer.setVisibility(View.GONE);
		// A new adapter is built on every click.
		activity.colorAdapter = new ColorGridAdapter(
				activity, R.layout.photo_f_item_v5, 
				ResourceIds.backgroundIds, activity);
		activity.photoGrid.setAdapter(activity.colorAdapter);
	}
}
