/*
 * Completion callback for Mobile Ads initialization that holds its Loder_Views owner and takes no
 * action on the InitializationStatus it receives.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class LoaderAdInitListener implements OnInitializationCompleteListener {

    final Loder_Views owner;

    LoaderAdInitListener(Loder_Views views) {
        owner = views;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
