/*
 * Holds the landscape editor and receives the ads SDK's initialization-complete callback; the body
 * is empty, so completion triggers nothing and the editor reference is only stored.
 */
package com.velmero.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback for the ads SDK initialization. The completion status it receives is not inspected.
 */
class LandAdInitListener implements OnInitializationCompleteListener {
    final Perform_Stage_Land editor;
    LandAdInitListener(Perform_Stage_Land editor) {
        this.editor = editor;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
