package com.telvivo.libs.main;

import android.view.View;

import com.zenrevio.flowerdual.cut.paste.utils.R;

class ImageThumbClickListener implements View.OnClickListener
{
    final Collage_CPort port;

    ImageThumbClickListener(Collage_CPort port)
    {
        this.port = port;
    }

    /**
     * The view id is used as an index into defaultImages, so each thumbnail's id must equal its
     * position there.
     */
    @Override
    public void onClick(View view)
    {
        // This one entry opens the picker dialog instead of selecting an image.
        if (CollageApplication.defaultImages[view.getId()] == R.drawable.txt_view12)
        {
            new yuku.ambilwarna.a_2(port, -65536, true, new ImageColorPickCallback(this)).d();
            return;
        }

        port.selectedImageId = CollageApplication.defaultImages[view.getId()];
        port.canvasView.setImages(port.getPhotoIds(port.getPhotoIds(CollageApplication.defaultImages[view.getId()])));
    }
}
