/*
 * Steps the text box's alignment on each click from centre to left to right and back to centre,
 * keeping Collage_CPort.alignMode in step and swapping the align icon's image to match.
 */
package com.telvivo.libs.main;

import android.view.Gravity;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class AlignmentCycleListener implements View.OnClickListener
{
    final Collage_CPort port;

    AlignmentCycleListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onClick(View view)
    {
        // Every tool icon is reset to the plain background before the align icon gets the
        // highlight colour, so only one tool shows as selected.
        port.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        port.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        port.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        port.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        port.alignIcon.setBackgroundResource(R.color.color_9);
        port.doneIcon.setBackgroundResource(R.drawable.txt_view14);

        // Each branch returns, so one click advances one step; without the returns, mode 1 would
        // fall through to 2, then 3, and end back at 1. Any value other than 1, 2 or 3 changes
        // only the highlighting.
        if (port.alignMode == 1)
        {
            port.alignMode = 2;
            port.textInput.setGravity(Gravity.LEFT);
            port.alignIcon.setImageResource(R.drawable.txt_view3);
            return;
        }
        if (port.alignMode == 2)
        {
            port.alignMode = 3;
            port.textInput.setGravity(Gravity.RIGHT);
            port.alignIcon.setImageResource(R.drawable.txt_view4);
            return;
        }

        if (port.alignMode == 3) {
            port.alignMode = 1;
            port.textInput.setGravity(Gravity.CENTER);
            port.alignIcon.setImageResource(R.drawable.txt_view2);
        }
    }
}
