package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class GridTabListener implements View.OnClickListener
{
    final Collage_CPort port;

    GridTabListener(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * Highlights the grid tab and shows only the font grid. A fresh FontAdapter over port.fontIds
     * is built on every click.
     */
    @Override
    public void onClick(View view)
    {
        port.keyboardTab.setBackgroundResource(R.drawable.txt_view14);
        port.gridTab.setBackgroundResource(R.color.color_9);
        port.photoTab.setBackgroundResource(R.drawable.txt_view14);
        port.shapeTab.setBackgroundResource(R.drawable.txt_view14);
        port.alignButton.setBackgroundResource(R.drawable.txt_view14);
        port.frameTab.setBackgroundResource(R.drawable.txt_view14);
        Collage_CPort.resetEditor(port, port.editText);
        port.fontGrid.setVisibility(View.VISIBLE);
        port.photoGrid.setVisibility(View.GONE);
        port.shapeGrid.setVisibility(View.GONE);
        port.colorGrid.setVisibility(View.GONE);
        port.fontAdapter = new FontAdapter(port, R.layout.photo_f_item_v7, port.fontIds, port);
        port.fontGrid.setAdapter(port.fontAdapter);
    }
}
