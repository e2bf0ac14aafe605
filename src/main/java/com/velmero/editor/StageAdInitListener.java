/*
 * Supplies the completion callback that the Mobile Ads initialize call requires and keeps the
 * Perform_Stage that created it. Finishing initialization has no effect on the stage.
 */
package com.velmero.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Receives the ads initialization callback; completion needs no follow-up, so the body is empty.
 */
class StageAdInitListener implements OnInitializationCompleteListener {
    final Perform_Stage stage;

    StageAdInitListener(Perform_Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
