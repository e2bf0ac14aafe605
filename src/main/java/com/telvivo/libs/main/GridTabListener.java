/*
 * Switches the text tool panel to the font tab when clicked: only the font icon keeps the
 * highlight colour, the other five icons get the plain background.
 */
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
     * Highlights the grid tab and shows only the font grid. A fresh FontAdapter over port.fontPaths
     * is built on every click.
     */
    @Override
    public void onClick(View view)
    {
        port.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        port.fontIcon.setBackgroundResource(R.color.color_9);
        port.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        port.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        port.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        port.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        // The keyboard is hidden and the colour, free-colour and text colour panels are set to
        // GONE, so the font grid is the only panel left showing.
        Collage_CPort.hideKeyboard(port, port.textInput);
        port.fontGrid.setVisibility(View.VISIBLE);
        port.colorGrid.setVisibility(View.GONE);
        port.freeColorGrid.setVisibility(View.GONE);
        port.textColorLayout.setVisibility(View.GONE);
        port.fontAdapter = new FontAdapter(port, R.layout.photo_f_item_v7, port.fontPaths, port);
        port.fontGrid.setAdapter(port.fontAdapter);
    }
}
