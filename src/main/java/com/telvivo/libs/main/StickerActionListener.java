package com.telvivo.libs.main;

/**
 * What a collage editor hears from its StickerView: taps on items and on the slot "+" buttons.
 */
public interface StickerActionListener extends ItemTapListener, StickerTapListener {
}
