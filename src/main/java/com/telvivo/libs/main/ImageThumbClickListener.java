/*
 * Reacts to a tap on an image thumbnail by using the view's id as an index into
 * CollageApplication.defaultImages: the txt_view12 entry opens a colour picker starting at red,
 * handled by ImageColorPickCallback, and any other entry is masked, outlined and set on the
 * sticker view.
 */
package com.telvivo.libs.main;

import android.graphics.Color;
import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import yuku.ambilwarna.AmbilWarnaDialog;

class ImageThumbClickListener implements View.OnClickListener
{
    final Collage_CPort port;

    ImageThumbClickListener(Collage_CPort port)
    {
        this.port = port;
    }

    @Override
    public void onClick(View view)
    {
        // View ids must be valid indices into defaultImages, or this lookup throws.
        if (CollageApplication.defaultImages[view.getId()] == R.drawable.txt_view12)
        {
            new AmbilWarnaDialog(port, Color.RED, true, new ImageColorPickCallback(this)).show();
            return;
        }

        port.transparentDrawable = CollageApplication.defaultImages[view.getId()];
        port.stickerView.setImages(port.blurOutline(port.maskDrawable(CollageApplication.defaultImages[view.getId()])));
    }
}
