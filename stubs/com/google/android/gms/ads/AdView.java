/* Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty banner: it never loads an ad. */
public class AdView extends View {
    private AdListener adListener;
    private final VideoController videoController = new VideoController();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Fails at once, inside the call, with no fill; the real view reports later.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(InterstitialAd.ERROR_CODE_NO_FILL);
        }
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
