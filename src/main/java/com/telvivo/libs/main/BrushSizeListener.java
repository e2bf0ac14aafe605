/*
 * Turns seek bar movement into the sticker view's stroke width; the start and stop tracking
 * callbacks do nothing.
 */
package com.telvivo.libs.main;

import android.widget.SeekBar;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener
{
	final Collage_Create activity;

	BrushSizeListener(Collage_Create collage_Create)
	{
		super();
		activity = collage_Create;
	}
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int value;
		// Values below 10 become 10, so progress 4 gives width 10 and progress 25 gives 25.
		if (progress < 10){
			value = 10;
		}else{
			value = progress;
		}
		activity.stickerView.setStrokeWidth(value);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
