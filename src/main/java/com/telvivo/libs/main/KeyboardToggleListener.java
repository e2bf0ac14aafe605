package com.telvivo.libs.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * Marks the keyboard tab as highlighted and toggles the soft keyboard.
 */
class KeyboardToggleListener implements View.OnClickListener
{
	final Collage_Create activity;

	KeyboardToggleListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onClick(View v) {

		// The keyboard tab gets color_9 here.
		activity.keyboard.setBackgroundResource(R.color.color_9);
		activity.font.setBackgroundResource(R.drawable.txt_view14);
		activity.color.setBackgroundResource(R.drawable.txt_view14);
		activity.texture.setBackgroundResource(R.drawable.txt_view14);
		activity.alignment.setBackgroundResource(R.drawable.txt_view14);
		activity.done.setBackgroundResource(R.drawable.txt_view14);


		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggling shows the keyboard when hidden and hides it when shown. The hide
		// flags are 0, since HIDE_IMPLICIT_ONLY would keep a forced keyboard up.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
