/*
 * Sticker callbacks for stickers owned by land. Delete removes the bound sticker from both
 * land.stickers and the container. Select moves the in-edit flag from the previous active sticker
 * to the new one. Bring-to-front moves the sticker to the end of land.stickers.
 */
package com.velmero.editor;

class LandStickerOperationListener implements StickerOperationListener {
    final Perform_Stage_Land land;
    private final StickerView sticker;

    LandStickerOperationListener(Perform_Stage_Land land, StickerView sticker) {
        this.land = land;
        this.sticker = sticker;
    }

    @Override
    public void onBringToFront(StickerView sticker) {
        // Example: with [a, b, c], a at index 0 is removed and appended, giving [b, c, a]; a
        // sticker already last is left in place.
        int position = this.land.stickers.indexOf(sticker);
        if (position != this.land.stickers.size() - 1) {
            StickerView removed = (StickerView) this.land.stickers.remove(position);
            this.land.stickers.add(this.land.stickers.size(), removed);
        }
    }

    @Override
    public void onDelete() {
        // Acts on the sticker captured at construction rather than on a passed one.
        this.land.stickers.remove(this.sticker);
        this.land.stickerContainer.removeView(this.sticker);
    }

    @Override
    public void onSelected(StickerView sticker) {
        // Expects land.activeSticker to be non-null already.
        this.land.activeSticker.setInEdit(false);
        this.land.activeSticker = sticker;
        this.land.activeSticker.setInEdit(true);
    }
}
