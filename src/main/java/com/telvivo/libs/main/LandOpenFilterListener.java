/*
 * Click handler that closes the edit dialog and opens Collage_Filter for the tapped photo, passing
 * the photo's image path under the extra "inputpath".
 */
package com.telvivo.libs.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telvivo.libs.filter.Collage_Filter;
import com.sticker.widget.entity.StickerItem;

class LandOpenFilterListener implements View.OnClickListener {
    private final Object item;
    final Collage_Create owner;
    private final Dialog dialog;

    LandOpenFilterListener(Collage_Create collageCreate, Dialog dialog, Object item) {
        this.owner = collageCreate;
        this.dialog = dialog;
        this.item = item;
    }

    /**
     * The item must be a StickerItem, or the cast throws. The filter screen's result returns to
     * the owner under request code 101.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent i = new Intent(this.owner, Collage_Filter.class);
        // The path is put as returned, so its static type decides which putExtra overload carries
        // it.
        i.putExtra("inputpath", ((StickerItem) this.item).getImagePath());
        this.owner.startActivityForResult(i, 101);
    }
}
