/*
 * Click handler for the texture tab of the port editor's text panel. It resets the other five tab
 * backgrounds, hides the keyboard, swaps the visible panels and fills freeColorGrid with colour
 * swatches.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class PortTextureTabListener implements View.OnClickListener
{
	final Collage_CPort port;

	PortTextureTabListener(Collage_CPort collage_port) {
		super();
		port = collage_port;
	}
	/**
	 * Marks the texture tab as the one tab with color_9, then shows the texture grid with a new
	 * BackgroundAdapter over ResourceIds.colors.
	 */
	public void onClick(View v) {
		
		port.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
		port.fontIcon.setBackgroundResource(R.drawable.txt_view14);
		port.colorIcon.setBackgroundResource(R.drawable.txt_view14);
		port.textureIcon.setBackgroundResource(R.color.color_9);
		port.alignIcon.setBackgroundResource(R.drawable.txt_view14);
		port.doneIcon.setBackgroundResource(R.drawable.txt_view14);
		
		// Runs before the panel swap, with textInput as the field whose keyboard is hidden.
		Collage_CPort.hideKeyboard(port,port.textInput);
		
		port.fontGrid.setVisibility(View.GONE);
		port.colorGrid.setVisibility(View.GONE);
		// freeColorGrid and textColorLayout are shown together while the font and colour grids are
		// hidden, so one option panel is visible at a time.
		port.freeColorGrid.setVisibility(View.VISIBLE);
		port.textColorLayout.setVisibility(View.VISIBLE);
		// A new adapter is built on every click, so grid state from earlier clicks is not kept.
		port.backgroundAdapter = new BackgroundAdapter(
				port,
				R.layout.photo_f_item_v5, 
				ResourceIds.colors, port);
		// After this line port.backgroundAdapter and freeColorGrid hold the same adapter instance.
		port.freeColorGrid.setAdapter(port.backgroundAdapter);
	}
}
