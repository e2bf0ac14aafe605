/*
 * Receives the Google Mobile Ads SDK's initialization-complete callback while holding a reference
 * to the Collage_CPort screen; the handler is empty, so completion changes nothing on the screen.
 */
package com.telvivo.libs.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener
{
    final Collage_CPort port;

    AdsInitListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus)
    {
    }
}
