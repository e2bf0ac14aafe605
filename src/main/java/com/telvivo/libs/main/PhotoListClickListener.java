package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

class PhotoListClickListener implements View.OnClickListener {
    final Collage_Create owner;

    PhotoListClickListener(Collage_Create collageCreate) {
        this.owner = collageCreate;
    }

    public void onClick(View v) {
        // Highlights the fourth tab and resets the other five.
        this.owner.firstTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.secondTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.thirdTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.fourthTab.setBackgroundResource(R.color.color_9);
        this.owner.fifthTab.setBackgroundResource(R.drawable.txt_view14);
        this.owner.sixthTab.setBackgroundResource(R.drawable.txt_view14);
        Collage_Create.hideKeyboard(this.owner, this.owner.textInput);
        // Hides both option panels so only the background list shows.
        this.owner.firstOptionsLayout.setVisibility(View.GONE);
        this.owner.secondOptionsLayout.setVisibility(View.GONE);
        this.owner.backgroundListView.setVisibility(0);
        this.owner.backgroundListLayout.setVisibility(0);
        // A new adapter over backgroundResources is built on every click.
        this.owner.backgroundAdapter = new BackgroundAdapter(this.owner, R.layout.photo_f_item_v5, ResourceIds.backgroundResources, this.owner);
        this.owner.backgroundListView.setAdapter(this.owner.backgroundAdapter);
    }
}
