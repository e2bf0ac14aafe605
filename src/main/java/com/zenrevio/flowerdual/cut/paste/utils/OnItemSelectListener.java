/*
 * Callback the frame adapters call after a click has updated AppConfig; tag is "offline" or an
 * online cell's view tag.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

public interface OnItemSelectListener {

    void onSelect(String tag);
}
