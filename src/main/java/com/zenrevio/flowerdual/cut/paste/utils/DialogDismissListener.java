/*
 * Click listener that dismisses the Dialog given at construction; the Select_OP1 it also receives
 * is kept in owner and the activity stays open.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    final Select_OP1 owner;

    DialogDismissListener(Select_OP1 op, Dialog dialog) {
        owner = op;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
