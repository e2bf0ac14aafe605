package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class PhotoTabListener2 implements View.OnClickListener
{
    final Collage_CPort port;

    PhotoTabListener2(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * Highlights the photo tab and shows only the photo grid. A fresh ColorAdapter is built on
     * every click.
     */
    @Override
    public void onClick(View view)
    {
        port.keyboardTab.setBackgroundResource(R.drawable.txt_view14);
        port.gridTab.setBackgroundResource(R.drawable.txt_view14);
        port.photoTab.setBackgroundResource(R.color.color_9);
        port.shapeTab.setBackgroundResource(R.drawable.txt_view14);
        port.alignButton.setBackgroundResource(R.drawable.txt_view14);
        port.frameTab.setBackgroundResource(R.drawable.txt_view14);
        Collage_CPort.resetEditor(port, port.editText);
        port.fontGrid.setVisibility(View.GONE);
        port.photoGrid.setVisibility(View.VISIBLE);
        port.shapeGrid.setVisibility(View.GONE);
        port.colorGrid.setVisibility(View.GONE);
        port.colorAdapter = new ColorAdapter(port, R.layout.photo_f_item_v5, ResourceIds.photoIds, port);
        port.photoGrid.setAdapter(port.colorAdapter);
    }
}
