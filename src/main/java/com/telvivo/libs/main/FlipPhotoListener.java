package com.telvivo.libs.main;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import com.canvas.touch.items.StickerItem;

/**
 * Decodes the selected sticker's image, flips it and starts SaveBitmapTask.
 */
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
		
		new Point();
		// Screen size bounds the decode.
		Point point = port.getScreenSize();
		
		port.tempBitmap = ImageLoader.createBitmap(port,point.x,point.y, true, null,((StickerItem) item).getPath().toString());
		
		try {
			
			// If decoding returns null, no task starts and no dialog is shown.
			if(port.tempBitmap != null){
				// The argument to execute is ignored; SaveBitmapTask sets tempPath itself.
				new SaveBitmapTask(port,Collage_CPort.flipBitmap(port.tempBitmap,FlipMode.Aaadis)).execute(port.tempPath);
			}
			
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		
		
	}
}
