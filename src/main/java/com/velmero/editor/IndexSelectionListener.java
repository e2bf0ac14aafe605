/*
 * Callback interface with one method that reports a selected integer value.
 */
package com.velmero.editor;

public interface IndexSelectionListener {
	void onIndexSelected(int value);
}
