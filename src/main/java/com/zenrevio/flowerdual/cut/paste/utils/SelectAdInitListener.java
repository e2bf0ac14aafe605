/*
 * Completion callback for Mobile Ads initialization that holds its Select_OP1 owner and ignores
 * the InitializationStatus passed to it.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class SelectAdInitListener implements OnInitializationCompleteListener {

    final Select_OP1 owner;

    SelectAdInitListener(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
