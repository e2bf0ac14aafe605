/*
 * Click listener that makes the owner's overlayView INVISIBLE, so the view is hidden but still
 * keeps its layout space.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class HideClickListener implements View.OnClickListener {

    final Select_OP1 owner;

    HideClickListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onClick(View v) {
        owner.overlayView.setVisibility(View.INVISIBLE);
    }
}
