/*
 * Handles taps on the alignment tab of Collage_Create's text tools. Each tap highlights that tab,
 * resets the other five tab backgrounds and moves the text view one step along a three-value
 * alignment cycle held in activity.alignMode.
 */
package com.telvivo.libs.main;

import android.view.Gravity;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class AlignToggleListener implements View.OnClickListener
{
	final Collage_Create activity;

	AlignToggleListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		activity.keyboard.setBackgroundResource(R.drawable.txt_view14);
		activity.font.setBackgroundResource(R.drawable.txt_view14);
		activity.color.setBackgroundResource(R.drawable.txt_view14);
		activity.texture.setBackgroundResource(R.drawable.txt_view14);
		activity.alignment.setBackgroundResource(R.color.color_9);
		activity.done.setBackgroundResource(R.drawable.txt_view14);

		// The cycle runs 1 to 2 to 3 to 1, giving left, right and then centre gravity with a
		// matching icon; a tap at mode 3 gives mode 1 and CENTER. Any other alignMode value
		// changes only the backgrounds.
		if (activity.alignMode == 1)
		{
			activity.alignMode = 2;
			activity.textevents.setGravity(Gravity.LEFT);
			activity.alignment.setImageResource(R.drawable.txt_view3);
		}
		else if(activity.alignMode == 2)
		{
			activity.alignMode = 3;
			activity.textevents.setGravity(Gravity.RIGHT);
			activity.alignment.setImageResource(R.drawable.txt_view4);
		}
		else if(activity.alignMode == 3)
		{
			activity.alignMode = 1;
			activity.textevents.setGravity(Gravity.CENTER);
			activity.alignment.setImageResource(R.drawable.txt_view2);
		}
	}
}
