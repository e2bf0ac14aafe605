/*
 * Font tab handler for the Perform_Stage text dialog: highlights the font icon, hides the
 * keyboard, shows only fontGrid and fills it with a FontAdapter over stage.fontPaths using the
 * photo_f_item_v7 row layout.
 */
package com.velmero.editor;

import android.view.View;

import com.telvivo.libs.main.FontAdapter;
import com.zenrevio.flowerdual.cut.paste.utils.R;

class FontClickListener implements View.OnClickListener {

    final Perform_Stage stage;

    FontClickListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onClick(View v) {
        this.stage.keyboardIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.fontIcon.setBackgroundResource(R.color.color_9);
        this.stage.colorIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.textureIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.alignIcon.setBackgroundResource(R.drawable.txt_view14);
        this.stage.doneIcon.setBackgroundResource(R.drawable.txt_view14);
        Perform_Stage.hideKeyboard(stage, stage.customEditText);
        // Only the font grid stays visible.
        this.stage.fontGrid.setVisibility(View.VISIBLE);
        this.stage.colorGrid.setVisibility(View.GONE);
        this.stage.freeColorGrid.setVisibility(View.GONE);
        this.stage.textColorLayout.setVisibility(View.GONE);
        // Built on every click and stored on stage, so after a click stage.fontAdapter and
        // fontGrid hold the same instance.
        stage.fontAdapter = new FontAdapter(stage, R.layout.photo_f_item_v7, stage.fontPaths, stage);
        this.stage.fontGrid.setAdapter(stage.fontAdapter);
    }
}
