/*
 * Starts the flip chain for a tapped sticker. It closes the menu dialog, decodes the sticker's
 * image at screen size into port.cachedBitmap and hands a flipped copy to SaveBitmapTask.
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import com.sticker.widget.entity.StickerItem;

class FlipPhotoListener implements View.OnClickListener
{
	final Collage_CPort port;
	private final Dialog dialog;
	private final Object item;

	FlipPhotoListener(Collage_CPort collage_port, Dialog dialog2, Object item) {
		super();
		port = collage_port;
		dialog = dialog2;
		this.item = item;
	}
	public void onClick(View view) {
		
		dialog.dismiss();
		
		Point point = port.getScreenPoint();
		
		// item must be a StickerItem, because the cast sits outside the try; if the decode returns
		// null, no save and no flip take place.
		port.cachedBitmap = ImageLoader.loadImage(port,point.x,point.y, true, null,((StickerItem) item).getImagePath().toString());
		
		try {
			
			if(port.cachedBitmap != null){
				// The argument to execute is ignored; SaveBitmapTask sets pendingPath itself.
				new SaveBitmapTask(port,Collage_CPort.flipBitmap(port.cachedBitmap,FlipMode.Aaadis)).execute(port.pendingPath);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		
		
	}
}
