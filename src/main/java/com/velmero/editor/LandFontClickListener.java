/*
 * Font button handler for Perform_Stage_Land's text panel: highlights the font button, hides the
 * keyboard for inputText, leaves fontList as the only visible panel and binds it to a new
 * FontAdapter built from land.fontPaths.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.FontAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.R;

class LandFontClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    LandFontClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Highlights the font button with color_9 and resets the other buttons.
        this.land.keyboardButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.fontButton.setBackgroundResource(R.color.color_9);
        this.land.colorButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.backgroundButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.alignButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.doneButton.setBackgroundResource(R.drawable.txt_view14);
        // Hidden before the panels switch, using inputText as the field.
        Perform_Stage_Land.hideKeyboard(land, land.inputText);
        // Only the font list stays visible; the other panels are hidden.
        this.land.fontList.setVisibility(View.VISIBLE);
        this.land.colorList.setVisibility(View.GONE);
        this.land.backgroundList.setVisibility(View.GONE);
        this.land.opacityPanel.setVisibility(View.GONE);
        // A new adapter over fontPaths is built on every click and kept in fontAdapter.
        land.fontAdapter = new FontAdapter(
                land,
                R.layout.photo_f_item_v7,
                land.fontPaths,
                land
        );
        // photo_f_item_v7 is the row layout here, unlike the v5 rows the colour lists use; after
        // the click land.fontAdapter and fontList share one adapter.
        this.land.fontList.setAdapter(land.fontAdapter);
    }
}
