/*
 * Checks every frame's slot tables against its drawable. The outlines' furthest point must match
 * the bitmap size, the corner pixel must be opaque, and each slot's anchor that lies inside its
 * outline must land on a fully transparent pixel. The sizes are those decodeResource gives under
 * the xxhdpi qualifier, since it scales drawables to the screen density.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each frame's slot table against its drawable, decoded as the editors decode it, on a dense screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotTablesTest {

    @Test
    public void everyFrameHasItsTableSizeAndShowsThePhotoAtEachSlot() {
        // Each table class supplies its frame ids, an anchor point per slot and an outline polygon
        // per slot.
        check(DualCropDataApp.thumbnailIds, new DualCropDataApp()::getDualRects, DualCropDataApp::getDualAreas);
        check(SingleCropDataApp.thumbnailIds, new SingleCropDataApp()::getSingleRects, SingleCropDataApp::getSingleAreas);
        check(CropDataApp.thumbnailIds, new CropDataApp()::getShapeRects, CropDataApp::getShapeAreas);
        check(CollageConfig.stickerIds, new CollageConfig()::getSlotPosition, CollageConfig::getShapeTable);
        check(CollageApplication.shapeResources, new CollageApplication()::getPoints, CollageApplication::getOutlines);
        check(DualPortSlotTables.thumbnailIds, new DualPortSlotTables()::getPoints, DualPortSlotTables::getAreas);
    }

    void check(int[] frames, IntFunction<float[][]> anchors, IntFunction<float[][][]> outlines) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        for (int id : frames) {
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
            Bitmap frame = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id, options);
            float[][][] slots = outlines.apply(id);
            // The largest x and y over all outline points give the frame size. A furthest point at
            // 1080.6, 720.2 asks for a 1080×720 bitmap.
            float w = 0, h = 0;
            for (float[][] slot : slots)
                for (float[] p : slot) {
                    w = Math.max(w, p[0]);
                    h = Math.max(h, p[1]);
                }
            assertEquals(name, (int) w, frame.getWidth());
            assertEquals(name, (int) h, frame.getHeight());
            // Pixel (2, 2) must be fully opaque.
            assertEquals(name + " border", 255, Color.alpha(frame.getPixel(2, 2)));
            float[][] points = anchors.apply(id);
            // Slots and anchors pair by index, and anchors outside their own outline are not
            // checked.
            for (int i = 0; i < slots.length; i++) {
                float[] p = points[i];
                if (inside(slots[i], p[0], p[1]))
                    assertEquals(name + " slot " + (i + 1), 0, Color.alpha(frame.getPixel((int) p[0], (int) p[1])));
            }
        }
    }

    static boolean inside(float[][] outline, float x, float y) {
        boolean in = false;
        // Even-odd rule that counts the edges crossed by a ray from (x, y) to the right. An edge
        // counts when one end is above y and the other is not, and the crossing lies right of x.
        // Edges join consecutive points only. For the square (0,0),(10,0),(10,10),(0,10),(0,0) and
        // the point (5,5), only the edge at x = 10 counts, so the point is inside.
        for (int i = 1; i < outline.length; i++) {
            float[] a = outline[i - 1], b = outline[i];
            // The division never sees zero, because the first test already requires the two ends
            // to differ in y.
            if ((a[1] > y) != (b[1] > y) && x < a[0] + (y - a[1]) * (b[0] - a[0]) / (b[1] - a[1]))
                in = !in;
        }
        return in;
    }
}
