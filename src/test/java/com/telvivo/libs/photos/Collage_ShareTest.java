/*
 * Checks that the share screen shows the image at the path given in the "iimage" extra and, on its
 * button, starts a chooser around a JPEG ACTION_SEND intent. share() drives one screen and returns
 * that inner intent. The test compares its EXTRA_STREAM for two photos. One is registered in the
 * test media store and must go as its content URI with the row id. The other is only written to
 * disk and must go as a plain file URI. TestMediaStore.install() runs before either photo is
 * added.
 */
package com.telvivo.libs.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.telvivo.libs.main.TestMediaStore;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The share screen shows the saved image and sends it; a scanned image goes as its MediaStore entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Collage_ShareTest {

    Intent share(String path) {
        Collage_Share screen = Robolectric.buildActivity(Collage_Share.class,
                new Intent().putExtra("iimage", path)).setup().get();
        // Both test photos are 90 pixels wide, so a width of 90 shows the file at the path was
        // decoded at full size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        assertEquals(90, shown.getWidth());
        screen.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so the type and stream are
        // read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send;
    }

    @Test
    public void sendsTheSavedImage() throws Exception {
        TestMediaStore.install();
        long id = TestMediaStore.addPhoto("Saved", 0xFF1E88E5, 90, 60, 1);
        String unscanned = TestMediaStore.writePhoto("Saved", 0xFFE53935, 90, 60, 2);
        // The expected URI is the images collection URI with the row id returned by addPhoto
        // appended.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id),
                share(TestMediaStore.path("Saved", 1)).getParcelableExtra(Intent.EXTRA_STREAM));
        // writePhoto never registers its file, so the screen falls back to a file URI for it.
        assertEquals(Uri.fromFile(new File(unscanned)), share(unscanned).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
