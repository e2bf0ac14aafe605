/*
 * SeekBar listener that drives the stroke width of Collage_CPort's stickerView from the bar's
 * progress. Only onProgressChanged acts; the tracking start and stop callbacks are empty.
 */
package com.telvivo.libs.main;

import android.widget.SeekBar;

class PortBrushSizeListener implements SeekBar.OnSeekBarChangeListener
{
    final Collage_CPort port;

    PortBrushSizeListener(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * Progress below 10 is raised to 10, so a value of 3 gives a brush size of 10. User and
     * programmatic changes are treated alike.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        progress = progress < 10 ? 10 : progress;
        port.stickerView.setStrokeWidth(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
