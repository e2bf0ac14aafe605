/*
 * Click listener that calls finish on its Select_OP1 owner, ending that activity on a tap.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final Select_OP1 owner;

    FinishClickListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
