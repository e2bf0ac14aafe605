/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // no ad network: initialisation completes at once with no adapters
        if (listener != null) {
            listener.onInitializationComplete(Collections::emptyMap);
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * Gives null until a configuration is set; the real call returns a default one.
     */
    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
