/*
 * Video lifecycle callback for Select_OP1 that, when a video ends, defers to the base class
 * behavior alone.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import com.google.android.gms.ads.VideoController;

class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    final Select_OP1 owner;

    VideoEndCallback(Select_OP1 op) {
        owner = op;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
