/*
 * Broadcast receiver bound to a Loder_Views owner; onReceive does nothing with the context or
 * intent it gets.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoaderReceiver extends BroadcastReceiver {
    final Loder_Views owner;

    LoaderReceiver(Loder_Views views) {
        owner = views;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
