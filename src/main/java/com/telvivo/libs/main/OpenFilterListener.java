/*
 * Closes the sticker menu dialog and opens Collage_Filter, passing the tapped sticker's image path
 * under the "inputpath" extra.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sticker.widget.entity.StickerItem;
import com.telvivo.libs.filter.Collage_Filter;

class OpenFilterListener implements View.OnClickListener
{
	final Collage_CPort port;
	private final Dialog dialog;
	private final Object item;

	OpenFilterListener(Collage_CPort collage_port, Dialog dialog, Object item) {
		super();
		port = collage_port;
		this.dialog = dialog;
		this.item = item;
	}
	public void onClick(View view) {
		
		dialog.dismiss();
		Intent intent = new Intent(port, Collage_Filter.class);
		intent.putExtra("inputpath",((StickerItem) item).getImagePath());
		// The result comes back to port with request code 101; item must be a StickerItem, or the
		// cast above throws.
		port.startActivityForResult(intent, 101);
	}
}
