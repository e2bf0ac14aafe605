/*
 * Sets textevents' background to textBackgroundColor's RGB with the seek bar progress as alpha.
 * Color.argb takes alpha from 0 to 255. Example: progress 128 over pure red gives 0x80FF0000.
 */
package com.telvivo.libs.main;

import android.graphics.Color;
import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final Collage_Create owner;

    OpacitySeekListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.textevents.setBackgroundColor(Color.argb(progress, Color.red(this.owner.textBackgroundColor), Color.green(this.owner.textBackgroundColor), Color.blue(this.owner.textBackgroundColor)));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
