/*
 * Click listener that finishes the owning Select_OP1 activity, closing that screen when tapped.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final Select_OP1 owner;

    ExitClickListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
