/*
 * Item-click handler for the gallery grid. It looks up the tapped path in the controller's
 * photoPaths and reports it through the controller's callback.
 */
package com.telvivo.libs.main;

import android.view.View;
import android.widget.AdapterView;

class PhotoGridClickListener implements AdapterView.OnItemClickListener {
	final GalleryController controller;

	PhotoGridClickListener(GalleryController controller) {
		this.controller = controller;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position indexes photoPaths, the list the current grid adapter was built from.
		this.controller.callback.onPhotoSelected((String) this.controller.photoPaths.get(position));
	}
}
