/*
 * Click handler for one font cell. It reads the label's tag at click time, not at construction,
 * and passes it to setTextFont on the adapter's listener.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.TextView;

/**
 * Forwards the label's tag to the adapter's listener on click. The tag is passed as stored, so it
 * is null if none was set.
 */
class FontClickListener implements View.OnClickListener
{
    final FontAdapter adapter;
    private final TextView label;

    FontClickListener(FontAdapter adapter, TextView view)
    {
        this.adapter = adapter;
        label = view;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.setTextFont(label.getTag());
    }
}
