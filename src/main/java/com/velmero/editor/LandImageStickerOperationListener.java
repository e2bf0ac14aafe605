/*
 * Per-sticker callbacks for image stickers in the landscape editor, which it reaches through
 * dialogListener.owner.adapter.editor. Delete removes the sticker given at construction from list
 * and container, select hands edit mode to the tapped sticker, and bring-to-front moves it to the
 * end of stickers.
 */
package com.velmero.editor;

class LandImageStickerOperationListener implements StickerOperationListener {
    final LandUseImageDialogListener dialogListener;
    private final StickerView sticker;
    LandImageStickerOperationListener(LandUseImageDialogListener dialogListener, StickerView sticker) {
        this.dialogListener = dialogListener;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        // The sticker is removed from both the list and the container, so the two stay in step.
        dialogListener.owner.adapter.editor.stickers.remove(sticker);
        dialogListener.owner.adapter.editor.stickerContainer.removeView(sticker);
    }

    @Override
    public void onSelected(StickerView im) {
        // An active sticker must already exist. The previous one leaves edit mode before im takes
        // over.
        dialogListener.owner.adapter.editor.activeSticker.setInEdit(false);
        dialogListener.owner.adapter.editor.activeSticker = im;
        dialogListener.owner.adapter.editor.activeSticker.setInEdit(true);
        // Raised in the container like the other stickers, so the selected one is drawn on top.
        dialogListener.owner.adapter.editor.activeSticker.bringToFront();
    }

    @Override
    public void onBringToFront(StickerView im) {
        // Only the list order changes here. The container's child order is left as it is.
        int i = dialogListener.owner.adapter.editor.stickers.indexOf(im);
        if (i != dialogListener.owner.adapter.editor.stickers.size() - 1) {
            // remove(i) returns the sticker and add appends it. Example: [a, im, b] with i 1
            // becomes [a, b, im]; with im already last nothing changes.
            dialogListener.owner.adapter.editor.stickers.add(dialogListener.owner.adapter.editor.stickers.remove(i));
        }
    }
}
