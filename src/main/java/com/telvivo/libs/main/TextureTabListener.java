/*
 * Texture tab handler for the Collage_Create text panel: it highlights its own tab, hides the soft
 * keyboard for textevents, switches from the font and colour panels to the freecolor list with its
 * layoutcolors container, and binds a fresh BackgroundAdapter.
 */
package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class TextureTabListener implements View.OnClickListener {
    final Collage_Create owner;

    TextureTabListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onClick(View v) {
        // Highlights the fourth tab and resets the other five.
        this.owner.keyboard.setBackgroundResource(R.drawable.txt_view14);
        this.owner.font.setBackgroundResource(R.drawable.txt_view14);
        this.owner.color.setBackgroundResource(R.drawable.txt_view14);
        this.owner.texture.setBackgroundResource(R.color.color_9);
        this.owner.alignment.setBackgroundResource(R.drawable.txt_view14);
        this.owner.done.setBackgroundResource(R.drawable.txt_view14);
        Collage_Create.hideSoftInput(this.owner, this.owner.textevents);
        // Hides both option panels so only the background list shows.
        this.owner.fontGrid.setVisibility(View.GONE);
        this.owner.gridlayoutcolor.setVisibility(View.GONE);
        // The literal 0 equals View.VISIBLE, so both freecolor and layoutcolors are shown.
        this.owner.freecolor.setVisibility(0);
        this.owner.layoutcolors.setVisibility(0);
        // A new adapter over ResourceIds.colors is built on every click.
        this.owner.freeColorAdapter = new BackgroundAdapter(this.owner, R.layout.photo_f_item_v5, ResourceIds.colors, this.owner);
        // After this line freeColorAdapter and the freecolor list share the one new instance.
        this.owner.freecolor.setAdapter(this.owner.freeColorAdapter);
    }
}
