/*
 * Colour tab handler for the Perform_Stage text dialog: it highlights the colour icon, hides the
 * keyboard for customEditText, shows only colorGrid and binds a new ColorAdapter over
 * ResourceIds.colors.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.ColorAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;
import com.zenrevio.flowerdual.cut.paste.utils.R;

class ColorClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    ColorClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        this.stage.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.colorIcon.setBackgroundResource(R.color.color_9);
        this.stage.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        Perform_Stage.hideKeyboard(stage, stage.customEditText);
        // Only the colour grid stays visible; the opacity panel belongs to the background tab.
        this.stage.fontGrid.setVisibility(View.GONE);
        this.stage.colorGrid.setVisibility(View.VISIBLE);
        this.stage.freeColorGrid.setVisibility(View.GONE);
        this.stage.textColorLayout.setVisibility(View.GONE);
        // Stored on stage before being set on the grid, so afterwards stage.colorAdapter and
        // colorGrid hold the same instance; stage is passed twice, as first and last argument.
        stage.colorAdapter = new ColorAdapter(stage, R.layout.photo_f_item_v5, ResourceIds.colors, stage);
        this.stage.colorGrid.setAdapter(stage.colorAdapter);
    }
}
