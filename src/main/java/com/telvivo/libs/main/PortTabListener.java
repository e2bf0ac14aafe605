package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class PortTabListener implements View.OnClickListener
{
	final Collage_CPort port;

	PortTabListener(Collage_CPort collage_port) {
		super();
		port = collage_port;
	}
	/**
	 * Marks tabColor as the one tab with color_9, then shows the texture grid with a new
	 * BackgroundAdapter over ResourceIds.backgroundIds.
	 */
	public void onClick(View v) {
		
		port.tabFrame.setBackgroundResource(R.drawable.txt_view14);
		port.tabPhoto.setBackgroundResource(R.drawable.txt_view14);
		port.tabBackground.setBackgroundResource(R.drawable.txt_view14);
		port.tabColor.setBackgroundResource(R.color.color_9);
		port.tabAlign.setBackgroundResource(R.drawable.txt_view14);
		port.tabKeyboard.setBackgroundResource(R.drawable.txt_view14);
		
		Collage_CPort.applyTextStyle(port,port.textView);
		
		port.patternGrid.setVisibility(View.GONE);
		port.photoGrid.setVisibility(View.GONE);
		port.textureGrid.setVisibility(View.VISIBLE);
		port.textureContainer.setVisibility(View.VISIBLE);
		// A new adapter is built on every click, so grid state from earlier clicks is not kept.
		port.backgroundAdapter = new BackgroundAdapter(
				port,
				R.layout.photo_f_item_v5, 
				ResourceIds.backgroundIds, port);
		port.textureGrid.setAdapter(port.backgroundAdapter);
	}
}
