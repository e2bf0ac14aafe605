/*
 * Callbacks set on a StickerView through setOperationListener for delete, selection and
 * bring-to-front.
 */
package com.velmero.editor;

public interface StickerOperationListener {

	public void onDelete();

	public void onSelected(StickerView stickerView);

	public void onBringToFront(StickerView stickerView);
}
