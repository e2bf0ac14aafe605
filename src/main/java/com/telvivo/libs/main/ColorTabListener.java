/*
 * Tab handler that switches Collage_Create's text dialog to the colour view. It resets every tab's
 * background, hides the keyboard for textevents, and toggles four panels so that only
 * gridlayoutcolor shows. It then installs a fresh colour adapter. All of this state lives in
 * shared fields of the activity.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

/**
 * Shows gridlayoutcolor filled with a ColorAdapter over ResourceIds.colors and hides the
 * other grids.
 */
class ColorTabListener implements View.OnClickListener
{
	final Collage_Create activity;

	ColorTabListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		activity.keyboard.setBackgroundResource(R.drawable.txt_view14);
		activity.font.setBackgroundResource(R.drawable.txt_view14);
		// Of the six tabs, only the colour tab takes color_9.
		activity.color.setBackgroundResource(R.color.color_9);
		activity.texture.setBackgroundResource(R.drawable.txt_view14);
		activity.alignment.setBackgroundResource(R.drawable.txt_view14);
		activity.done.setBackgroundResource(R.drawable.txt_view14);

		Collage_Create.hideSoftInput(activity, activity.textevents);

		activity.fontGrid.setVisibility(View.GONE);
		activity.gridlayoutcolor.setVisibility(View.VISIBLE);
		activity.freecolor.setVisibility(View.GONE);
		activity.layoutcolors.setVisibility(View.GONE);
		// A new adapter is built on every click.
		activity.colorAdapter = new ColorAdapter(
				activity, R.layout.photo_f_item_v5, 
				ResourceIds.colors, activity);
		// The activity is passed as the listener, so swatch taps reach Collage_Create through
		// FrameSelectListener.setTextColor.
		activity.gridlayoutcolor.setAdapter(activity.colorAdapter);
	}
}
