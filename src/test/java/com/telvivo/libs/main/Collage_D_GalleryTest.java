/*
 * Checks the in-app gallery activity against TestMediaStore rows filled before each test: three
 * Trips photos taken at 10, 30 and 20, one camera photo taken at 40, and a zero-byte file filed
 * under both camera and Beach. Each test builds the activity and clicks the album list, then the
 * photo grid. It then reads what the gallery shows or what it returns.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The in-app gallery: albums from MediaStore, the chosen album's photos, a tap returns "path". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Collage_D_GalleryTest {
    /**
     * Path of the Trips photo with the highest taken time, 30, which the grid is expected to show
     * first.
     */
    String newestTrip;

    @Before
    public void photos() throws Exception {
        TestMediaStore.install();
        TestMediaStore.addPhoto("Trips", 0xFF43A047, 60, 40, 10);
        TestMediaStore.addPhoto("Trips", 0xFF1E88E5, 60, 40, 30);
        newestTrip = TestMediaStore.path("Trips", 30);
        TestMediaStore.addPhoto("Trips", 0xFF43A047, 60, 40, 20);
        TestMediaStore.addPhoto("camera", 0xFFE53935, 60, 40, 40);
        // A zero-length file. The camera row at 50 and the only Beach row point at it, so camera
        // shows one photo and Beach shows none.
        File empty = File.createTempFile("zero", ".png");
        TestMediaStore.addRow(empty.getPath(), "camera", 50);
        TestMediaStore.addRow(empty.getPath(), "Beach", 60);
    }

    @Test
    public void tappedPhotoGoesBackAsPath() {
        Activity gallery = Robolectric.buildActivity(Collage_D_Gallery.class).setup().get();
        // Runs the work queued on the main looper, so the album list and the first album's grid
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView albums = gallery.findViewById(R.id.listview_gallery);
        GridView photos = gallery.findViewById(R.id.gv_gallery);
        // names sorted ignoring case; "camera" is opened first although Trips has more photos
        String names = "";
        for (int i = 0; i < albums.getCount(); i++)
            names += ((AlbumItem) albums.getItemAtPosition(i)).getName() + " ";
        assertEquals("Beach camera Trips ", names);
        assertEquals(1, photos.getAdapter().getCount());
        // Position 2 of the case-insensitive sorted list is Trips.
        albums.performItemClick(null, 2, 2);
        assertEquals(3, photos.getAdapter().getCount());
        // Every cursor the provider handed out while both albums loaded has been closed again.
        assertEquals(0, TestMediaStore.openCursors);
        // Cell 0 must be the photo taken at 30 rather than the first one added, so Trips is listed
        // newest first.
        photos.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(newestTrip, shadowOf(gallery).getResultIntent().getStringExtra("path"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void albumWithOnlyEmptyFilesShowsItsText() {
        Activity gallery = Robolectric.buildActivity(Collage_D_Gallery.class).setup().get();
        ((ListView) gallery.findViewById(R.id.listview_gallery)).performItemClick(null, 0, 0);
        // Position 0 is Beach, whose only row is the empty file, so the grid hides and the text
        // shows instead.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.textviewGallery).getVisibility());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.gv_gallery).getVisibility());
    }
}
