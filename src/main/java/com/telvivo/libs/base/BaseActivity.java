/*
 * Declares only abstract hooks; nothing in this class calls them, so when and in what order they
 * run is up to each subclass.
 */
package com.telvivo.libs.base;

import android.app.Activity;
import android.view.View;

/**
 * Base screen: the members every screen built on it fills in. The subclass sets its own content
 * view in onCreate.
 */
public abstract class BaseActivity extends Activity {

    protected abstract void initialize();

    protected abstract int getLayoutResource();

    protected abstract int[] getResourceIds();

    protected abstract int getMode();

    protected abstract boolean isOptionEnabled();

    /** Target of android:onClick in the screen's layout. */
    public abstract void myClickHandler(View view);
}
