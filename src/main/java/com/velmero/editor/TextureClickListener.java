/*
 * Puts Perform_Stage's text tool on its background tab. It gives textureIcon color_9 and the other
 * five icons txt_view14, and hides the keyboard for customEditText. It then shows freeColorGrid
 * and textColorLayout in place of the font and colour grids.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.BackgroundAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;
import com.zenrevio.flowerdual.cut.paste.utils.R;

class TextureClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    TextureClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        this.stage.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.fontIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.textureIcon.setBackgroundResource(R.color.color_9);
        this.stage.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        Perform_Stage.hideKeyboard(stage, stage.customEditText);
        // Only the background grid and the opacity panel stay visible.
        this.stage.fontGrid.setVisibility(View.GONE);
        this.stage.colorGrid.setVisibility(View.GONE);
        this.stage.freeColorGrid.setVisibility(View.VISIBLE);
        this.stage.textColorLayout.setVisibility(View.VISIBLE);
        // A new adapter over ResourceIds.colors is built on every click and stored on the stage
        // before it is attached, so stage.backgroundAdapter and the grid share one adapter.
        stage.backgroundAdapter = new BackgroundAdapter(stage, R.layout.photo_f_item_v5, ResourceIds.colors, stage);
        this.stage.freeColorGrid.setAdapter(stage.backgroundAdapter);
    }
}
