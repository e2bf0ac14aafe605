/*
 * Opens Select_OP1 from its Loder_Views owner, finishes the owner, then calls the owner's showAd.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.content.Intent;

class LaunchRunnable implements Runnable {
    final Loder_Views owner;

    LaunchRunnable(Loder_Views views) {
        owner = views;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner, Select_OP1.class);
        // setFlags replaces every flag, so it has to come before addFlags or CLEAR_TOP would be
        // lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
        owner.showAd();
    }
}
