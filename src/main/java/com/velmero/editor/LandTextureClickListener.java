/*
 * Switches the landscape text tool to its background tab in one pass. It restyles all six tab
 * buttons, hides the soft keyboard for inputText, swaps the visible lists and attaches a freshly
 * built BackgroundAdapter. The editor's backgroundAdapter field is assigned before setAdapter, so
 * the field and the list always refer to the adapter from the latest click.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.BackgroundAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class LandTextureClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    LandTextureClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Highlights the background button with color_9 and resets the other buttons.
        this.land.keyboardButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.fontButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.colorButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.backgroundButton.setBackgroundResource(R.color.color_9);
        this.land.alignButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.doneButton.setBackgroundResource(R.drawable.txt_view14);
        Perform_Stage_Land.hideKeyboard(land, land.inputText);
        // Only the background list and the opacity panel stay visible in this tab.
        this.land.fontList.setVisibility(View.GONE);
        this.land.colorList.setVisibility(View.GONE);
        this.land.backgroundList.setVisibility(View.VISIBLE);
        this.land.opacityPanel.setVisibility(View.VISIBLE);
        // A new adapter over ResourceIds.colors is built on every click and kept in
        // backgroundAdapter.
        land.backgroundAdapter = new BackgroundAdapter(
                land,
                R.layout.photo_f_item_v5,
                ResourceIds.colors,
                land
        );
        // ResourceIds.colors starts with its two marker entries, so the first two cells of this
        // list stand for the transparent choice and for opening the picker, as that table notes.
        this.land.backgroundList.setAdapter(land.backgroundAdapter);
    }
}
