/*
 * Launcher activity that does all its work in onCreate. It records the screen height, starts ads,
 * requests an interstitial, registers a connectivity receiver and schedules LaunchRunnable. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired or unregisterReceiver throws. showAd does nothing until the interstitial has finished
 * loading.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.telvivo.libs.main.CollageSettings;

/**
 * The launcher splash: it initialises ads, loads the interstitial and after a short delay
 * LaunchRunnable opens Select_OP1.
 */
public class Loder_Views extends Activity {

    InterstitialAd interstitialAd;
    LoaderReceiver loaderReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loder_views);

        // The collage screens size their panels from this.
        CollageSettings.screenHeight = getResources().getDisplayMetrics().heightPixels;

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_fullscreen));
        MobileAds.initialize(this, new LoaderAdInitListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        loaderReceiver = new LoaderReceiver(this);
        registerReceiver(loaderReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 2000 is milliseconds. The Handler binds to this thread's looper, so LaunchRunnable runs
        // on the UI thread.
        new Handler().postDelayed(new LaunchRunnable(this), 2000);
    }

    final void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loaderReceiver);
        super.onDestroy();
    }
}
