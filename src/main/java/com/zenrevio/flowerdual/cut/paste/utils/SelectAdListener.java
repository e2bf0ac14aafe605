/*
 * Ad listener for Select_OP1 whose one override, onAdFailedToLoad, ignores the error code it
 * receives.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import com.google.android.gms.ads.AdListener;

class SelectAdListener extends AdListener {

    final Select_OP1 owner;

    SelectAdListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
