/*
 * Colour button handler for Perform_Stage_Land's text panel: highlights the colour button, hides
 * the keyboard for inputText, leaves colorList as the only visible panel and binds it to a new
 * ColorAdapter over ResourceIds.colors.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.ColorAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class LandColorClickListener implements View.OnClickListener {
    final Perform_Stage_Land land;

    LandColorClickListener(Perform_Stage_Land land) {
        this.land = land;
    }

    @Override
    public void onClick(View v) {
        // Highlights the color button with color_9 and resets the other buttons.
        this.land.keyboardButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.fontButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.colorButton.setBackgroundResource(R.color.color_9);
        this.land.backgroundButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.alignButton.setBackgroundResource(R.drawable.txt_view14);
        this.land.doneButton.setBackgroundResource(R.drawable.txt_view14);
        // Called before the visibility changes, with inputText as the field whose keyboard is
        // hidden.
        Perform_Stage_Land.hideKeyboard(land, land.inputText);
        // Only the color list stays visible; the opacity panel belongs to the background tab.
        this.land.fontList.setVisibility(View.GONE);
        this.land.colorList.setVisibility(View.VISIBLE);
        this.land.backgroundList.setVisibility(View.GONE);
        this.land.opacityPanel.setVisibility(View.GONE);
        // A new adapter over ResourceIds.colors is built on every click and kept in colorAdapter.
        land.colorAdapter = new ColorAdapter(
                land,
                R.layout.photo_f_item_v5,
                ResourceIds.colors,
                land
        );
        // The adapter uses photo_f_item_v5 rows, and land is passed as both the first and the last
        // constructor argument.
        this.land.colorList.setAdapter(land.colorAdapter);
    }
}
