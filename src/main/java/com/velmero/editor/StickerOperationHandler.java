/*
 * Applies one sticker's delete, select and bring-to-front events to the stage's shared sticker
 * list, container and activeSticker. Delete removes the sticker given at construction, while the
 * other two act on the sticker passed in.
 */
package com.velmero.editor;

class StickerOperationHandler implements StickerOperationListener {

    final Perform_Stage stage;

    StickerOperationHandler(Perform_Stage stage, StickerView sticker) {
        this.stage = stage;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        stage.stickers.remove(sticker);
        stage.stickerContainer.removeView(sticker);
    }
    
    @Override
    public void onSelected(StickerView sticker) {
        stage.activeSticker.setInEdit(false);
        stage.activeSticker = sticker;
        stage.activeSticker.setInEdit(true);
            stage.activeSticker.bringToFront();
    }

	@Override
	public void onBringToFront(StickerView sticker) {

		int index = stage.stickers.indexOf(sticker);
		// Moves the sticker to the end of the list unless it is already last; in [A, B, C], B at
		// index 1 gives [A, C, B].
		if ((index) != (stage.stickers.size() - 1))
			stage.stickers.add(stage.stickers.remove(index));
	}
	private final StickerView sticker;
}
