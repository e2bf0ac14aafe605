/*
 * Sticker callbacks for text stickers, reaching the activity through parent.land. Delete removes
 * the bound sticker from both land.stickers and the container, select moves the in-edit flag to
 * the new sticker, and bring-to-front moves the sticker to the end of the list.
 */
package com.velmero.editor;

class TextStickerOperationListener implements StickerOperationListener {
    final AddTextClickListener parent;
    private final StickerView sticker;

    TextStickerOperationListener(AddTextClickListener parent, StickerView sticker) {
        this.parent = parent;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        parent.land.stickers.remove(sticker);
        parent.land.stickerContainer.removeView(sticker);
    }

    @Override
    public void onSelected(StickerView sticker) {
        // Expects parent.land.activeSticker to be non-null already.
        parent.land.activeSticker.setInEdit(false);
        parent.land.activeSticker = sticker;
        parent.land.activeSticker.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView sticker) {
        // Example: with [a, b, c], b at index 1 is removed and appended, giving [a, c, b]; the
        // last sticker stays put.
        int position = parent.land.stickers.indexOf(sticker);
        if (position != parent.land.stickers.size() - 1) {
            StickerView removed = (StickerView) parent.land.stickers.remove(position);
            parent.land.stickers.add(parent.land.stickers.size(), removed);
        }
    }
}
