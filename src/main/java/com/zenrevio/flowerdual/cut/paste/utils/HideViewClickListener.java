/*
 * Click listener that hides Select_OP1's overlayView with INVISIBLE rather than GONE, leaving the
 * surrounding layout unchanged.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final Select_OP1 owner;

    HideViewClickListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onClick(View v) {
        owner.overlayView.setVisibility(View.INVISIBLE);
    }
}
