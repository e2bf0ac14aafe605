/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it loads and shows no ad. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /**
     * Values are plain objects here, not AdapterStatus.
     */
    Map<String, Object> getAdapterStatusMap();
}
