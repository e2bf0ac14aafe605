/*
 * Per-sticker callbacks for image stickers, reaching the Perform_Stage through
 * parent.parent.adapter.stage. Delete drops the sticker from both list and container, select moves
 * edit mode to the tapped sticker and raises it, and bring-to-front reorders the stickers list.
 */
package com.velmero.editor;

class ImageStickerOperationListener implements StickerOperationListener {
    final UseImageDialogListener parent;
    /**
     * The sticker this listener was created for; onDelete acts on it, while the other callbacks
     * act on their argument.
     */
    private final StickerView sticker;

    ImageStickerOperationListener(UseImageDialogListener parent, StickerView sticker) {
        this.parent = parent;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        // Removes from the list and the container together so the two stay in step.
        parent.parent.adapter.stage.stickers.remove(sticker);
        parent.parent.adapter.stage.stickerContainer.removeView(sticker);
    }

    @Override
    public void onSelected(StickerView s) {
        // Needs a non-null activeSticker; the old one leaves edit mode before the new one enters
        // it.
        parent.parent.adapter.stage.activeSticker.setInEdit(false);
        parent.parent.adapter.stage.activeSticker = s;
        parent.parent.adapter.stage.activeSticker.setInEdit(true);
        parent.parent.adapter.stage.activeSticker.bringToFront();
    }

    @Override
    public void onBringToFront(StickerView s) {
        int index = parent.parent.adapter.stage.stickers.indexOf(s);
        // Moves s to the end of the list; already last means no change. Example: [a, s, b] becomes
        // [a, b, s].
        if (index != parent.parent.adapter.stage.stickers.size() - 1) {
            StickerView sticker = (StickerView) parent.parent.adapter.stage.stickers.remove(index);
            // Adding at size() is the same as appending; the container's child order is not
            // touched here.
            parent.parent.adapter.stage.stickers.add(parent.parent.adapter.stage.stickers.size(), sticker);
        }
    }
}
