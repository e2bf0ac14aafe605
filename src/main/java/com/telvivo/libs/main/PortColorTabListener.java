/*
 * Colour-tab handler for Collage_CPort's text dialog, matching ColorTabListener but using the
 * port's own field names. It sets the tab backgrounds, hides the keyboard for textInput, and
 * leaves colorGrid as the only visible panel of the four. The ColorAdapter's listener is the port,
 * so swatch taps come back through setTextColor.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class PortColorTabListener implements View.OnClickListener
{
    final Collage_CPort port;

    PortColorTabListener(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * Highlights the colour tab and shows only the colour grid. A fresh ColorAdapter is built on
     * every click.
     */
    @Override
    public void onClick(View view)
    {
        port.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        port.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        // color_9 is a colour resource while the other tabs use a drawable; setBackgroundResource
        // accepts either.
        port.colorIcon.setBackgroundResource(R.color.color_9);
        port.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        port.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        port.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        Collage_CPort.hideKeyboard(port, port.textInput);
        port.fontGrid.setVisibility(View.GONE);
        port.colorGrid.setVisibility(View.VISIBLE);
        port.freeColorGrid.setVisibility(View.GONE);
        port.textColorLayout.setVisibility(View.GONE);
        port.colorAdapter = new ColorAdapter(port, R.layout.photo_f_item_v5, ResourceIds.colors, port);
        port.colorGrid.setAdapter(port.colorAdapter);
    }
}
