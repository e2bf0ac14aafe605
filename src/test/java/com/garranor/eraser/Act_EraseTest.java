/*
 * Robolectric tests that drive Act_Erase through its real views. The @Before method sets
 * Select_OP1.selectedBitmap to a synthetic photo and opens the eraser. Helpers turn image
 * fractions into touch events on EraserView and read pixels back from getFinalBitmap. The tests
 * cover manual and automatic erasing, restore, the brush offset, undo and redo, zoom gestures and
 * save. Native graphics mode makes canvas drawing and PNG encoding produce real pixels, and the
 * main looper is idled after each action because Robolectric runs queued main-thread work only
 * then.
 */
package com.garranor.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velmero.editor.Act_Bg_Editor;
import com.zenrevio.flowerdual.cut.paste.utils.Loder_Views;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Act_EraseTest {
    /**
     * NEAR_GREY is 15 per channel above GREY and FAR_GREY is 40 above, which puts them on either
     * side of the default threshold of 20 that photo() relies on.
     */
    private static final int GREY = Color.rgb(200, 200, 200);
    private static final int NEAR_GREY = Color.rgb(215, 215, 215);
    private static final int FAR_GREY = Color.rgb(240, 240, 240);

    private Act_Erase activity;
    private EraserView view;
    private int w, h;

    /**
     * 200 x 200 grey photo with a red square (60..140) in the middle, a slightly lighter band at
     * the top (within the default threshold 20) and a much lighter one at the bottom (beyond it).
     */
    static Bitmap photo() {
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(GREY);
        Paint paint = new Paint();
        paint.setColor(NEAR_GREY);
        canvas.drawRect(0, 0, 200, 20, paint);
        paint.setColor(FAR_GREY);
        canvas.drawRect(0, 180, 200, 200, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(60, 60, 140, 140, paint);
        return bmp;
    }

    @Before
    public void open() {
        // Set before the activity is built because Act_Erase opens without an intent and takes its
        // photo from this static field.
        Select_OP1.selectedBitmap = photo();
        opened(Robolectric.buildActivity(Act_Erase.class).setup().get());
    }

    /**
     * w and h come from the eraser's own scaled bitmap, so every helper works in fractions of that
     * size rather than of the 200-pixel photo.
     */
    private void opened(Act_Erase eraser) {
        activity = eraser;
        idle();
        view = activity.editorView;
        w = view.getFinalBitmap().getWidth();
        h = view.getFinalBitmap().getHeight();
    }

    /** The app's way in: launcher, home, its cut-paste entry and the picked photo. */
    private void openFromHome() {
        // Two seconds of main-looper time let the splash's delayed runnable start the home screen,
        // and Select_OP1 is built from that intent.
        Loder_Views splash = Robolectric.buildActivity(Loder_Views.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Select_OP1 home = Robolectric.buildActivity(Select_OP1.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        home.findViewById(R.id.btn_cut_paste).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://photos/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow resolver serves a fresh PNG stream of photo() for the fake Uri on every open,
        // so decodeBitmap reads real image bytes.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Act_Erase.class.getName(), next.getComponent().getClassName());
        // Clearing the queue keeps later peekNextStartedActivity checks from seeing this start.
        shadowOf(home).clearNextStartedActivities();
        opened(Robolectric.buildActivity(Act_Erase.class, next).setup().get());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 2000 times at 5 ms, about ten seconds, and idles the looper between polls so
        // background results can post back. The final assert fails the test on time-out.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void touch(View target, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A stroke whose brush (offset pixels above the finger) runs from (fx1, fy1) to (fx2, fy2) of the image. */
    private void stroke(float fx1, float fy1, float fx2, float fy2) {
        // The touch is moved down by the offset so that the brush lands on the requested point.
        // For example, offset 200 with fy 0.5 and h 400 gives y = 400.
        int offset = view.getOffset();
        touch(view, MotionEvent.ACTION_DOWN, fx1 * w, fy1 * h + offset);
        touch(view, MotionEvent.ACTION_MOVE, fx2 * w, fy2 * h + offset);
        touch(view, MotionEvent.ACTION_UP, fx2 * w, fy2 * h + offset);
    }

    private void tap(float fx, float fy) {
        stroke(fx, fy, fx, fy);
    }

    private int pixel(float fx, float fy) {
        // Fractions are truncated to ints, so 0.5 of a 401-pixel width reads column 200.
        return view.getFinalBitmap().getPixel((int) (fx * w), (int) (fy * h));
    }

    private boolean erased(float fx, float fy) {
        return Color.alpha(pixel(fx, fy)) == 0;
    }

    private void undoOrRedo(int id) throws InterruptedException {
        click(id);
        // Undo and redo show a dialog while they work. Once it closes, the bitmap holds the new
        // state.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void opensThePhotoScaledToTheWorkAreaWithItsAspect() {
        View area = activity.findViewById(R.id.main_rel);
        // The photo is square, so the side that fills the area fixes both w and h.
        assertTrue(w == area.getWidth() || h == area.getHeight());
        assertEquals(w, h);
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // The photo that was handed in keeps its 200-pixel size, because the eraser works on its
        // own scaled copy.
        assertEquals(200, Select_OP1.selectedBitmap.getWidth());
        // not editable yet: a touch falls through and changes nothing
        touch(view, MotionEvent.ACTION_DOWN, 0.5f * w, 0.5f * h);
        assertFalse(erased(0.5f, 0.5f));
    }

    @Test
    public void manualEraseClearsPixelsUnderTheBrushAndHighlightsTheTool() {
        click(R.id.iv_Manual);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_offset_seek).getVisibility());
        int active = activity.getResources().getColor(R.color.color_21);
        assertEquals(active, ((TextView) activity.findViewById(R.id.tt_manual)).getCurrentTextColor());
        assertNotEquals(active, ((TextView) activity.findViewById(R.id.ttauto)).getCurrentTextColor());

        // A vertical stroke through the middle. x 0.35 lies beside the brush and must keep its
        // pixel.
        stroke(0.5f, 0.4f, 0.5f, 0.6f);
        assertTrue(erased(0.5f, 0.4f));
        assertTrue(erased(0.5f, 0.5f));
        assertTrue(erased(0.5f, 0.6f));
        assertFalse(erased(0.35f, 0.5f));
    }

    @Test
    public void offsetBarsShowTheOffsetPlus300AndMoveTheBrush() {
        assertEquals(200, view.getOffset());
        click(R.id.iv_Manual);
        ((SeekBar) activity.findViewById(R.id.offset_seekbar)).setProgress(250);
        // The offset is progress minus 300, so 250 gives -50 and the brush sits 50 pixels below
        // the finger. A touch at 0.3 erases 0.3 + 50/h and leaves 0.3 alone.
        assertEquals(-50, view.getOffset());
        touch(view, MotionEvent.ACTION_DOWN, 0.5f * w, 0.3f * h);
        touch(view, MotionEvent.ACTION_UP, 0.5f * w, 0.3f * h);
        assertTrue(erased(0.5f, 0.3f + 50f / h));
        assertFalse(erased(0.5f, 0.3f));

        click(R.id.iv_Auto);
        // The auto tool's bar mirrors the same offset, so it also reads 250.
        assertEquals(250, ((SeekBar) activity.findViewById(R.id.offset_seekbar1)).getProgress());
    }

    @Test
    public void autoEraseClearsTheTouchedColourWithinTheThresholdAndKeepsTheShape() {
        click(R.id.iv_Auto);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_threshold_seek).getVisibility());
        // A tap on GREY at x 0.1 clears GREY on both sides and the NEAR_GREY band (15 away), but
        // not FAR_GREY (40 away). The red square is kept.
        tap(0.1f, 0.5f);
        assertTrue(erased(0.1f, 0.5f));
        assertTrue(erased(0.9f, 0.5f));
        assertTrue(erased(0.5f, 0.05f));
        assertFalse(erased(0.5f, 0.95f));
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // 0.32 lies inside the red square, which spans 60/200 = 0.3 to 140/200 = 0.7.
        assertEquals(Color.RED, pixel(0.32f, 0.32f));

        ((SeekBar) activity.findViewById(R.id.threshold_seekbar)).setProgress(50);
        // With the threshold raised to 50, FAR_GREY's difference of 40 now falls inside it.
        tap(0.5f, 0.95f);
        assertTrue(erased(0.5f, 0.95f));
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // touching an erased pixel clears nothing more
        tap(0.1f, 0.5f);
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
    }

    @Test
    public void restorePaintsOriginalPixelsBack() {
        click(R.id.iv_Manual);
        tap(0.5f, 0.5f);
        assertTrue(erased(0.5f, 0.5f));

        // Restore shares the offset bar with manual mode and paints the original red back where it
        // had been erased.
        click(R.id.iv_Restore);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_offset_seek).getVisibility());
        tap(0.5f, 0.5f);
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
    }

    @Test
    public void undoAndRedoStepThroughTheHistory() throws InterruptedException {
        click(R.id.iv_Manual);
        tap(0.5f, 0.5f);
        click(R.id.iv_Auto);
        tap(0.1f, 0.5f);
        assertTrue(erased(0.5f, 0.5f) && erased(0.1f, 0.5f));

        // The manual tap is step one and the auto tap step two, and each undo rolls back one step.
        undoOrRedo(R.id.iv_Undo);
        assertTrue(erased(0.5f, 0.5f));
        assertFalse(erased(0.1f, 0.5f));
        undoOrRedo(R.id.iv_Undo);
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        undoOrRedo(R.id.iv_Undo); // past the first step: nothing changes
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        assertEquals(GREY, pixel(0.1f, 0.5f));

        undoOrRedo(R.id.iv_Redo);
        assertTrue(erased(0.5f, 0.5f));
        assertFalse(erased(0.1f, 0.5f));
        undoOrRedo(R.id.iv_Redo);
        assertTrue(erased(0.1f, 0.5f));
        undoOrRedo(R.id.iv_Redo); // past the last step
        assertTrue(erased(0.5f, 0.5f) && erased(0.1f, 0.5f));

        // a new step after an undo drops the undone one
        undoOrRedo(R.id.iv_Undo);
        click(R.id.iv_Manual);
        tap(0.9f, 0.9f);
        undoOrRedo(R.id.iv_Redo);
        assertFalse(erased(0.1f, 0.5f));
        assertTrue(erased(0.9f, 0.9f));
    }

    @Test
    public void zoomDragsAndPinchesTheWorkAreaWithoutErasing() {
        click(R.id.iv_Zoom);
        View parent = activity.findViewById(R.id.main_rel_parent);
        View area = activity.findViewById(R.id.main_rel);
        // Dragging from (50, 50) to (80, 90) moves the area by 30 and 40. The repeated move adds
        // nothing because the finger has not moved.
        touch(parent, MotionEvent.ACTION_DOWN, 50, 50);
        touch(parent, MotionEvent.ACTION_MOVE, 80, 90);
        touch(parent, MotionEvent.ACTION_MOVE, 80, 90);
        touch(parent, MotionEvent.ACTION_UP, 80, 90);
        assertEquals(30f, area.getTranslationX(), 0.01f);
        assertEquals(40f, area.getTranslationY(), 0.01f);
        // Zoom touches never reach the eraser, so the pixel under the drag start keeps its colour.
        assertFalse(erased(50f / w, 50f / h));

        // The fingers start 100 apart (100 to 200) and move 150 apart (75 to 225), so the scale is
        // 150 / 100 = 1.5. Both fingers stay on one line, so the rotation stays 0.
        pinch(parent, MotionEvent.ACTION_DOWN, 100, 200, 100);
        pinch(parent, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 100);
        pinch(parent, MotionEvent.ACTION_MOVE, 75, 225, 100);
        assertEquals(1.5f, area.getScaleX(), 0.01f);
        // the fingers stay put: the scale does not grow again
        pinch(parent, MotionEvent.ACTION_MOVE, 75, 225, 100);
        assertEquals(1.5f, area.getScaleX(), 0.01f);
        assertEquals(0f, area.getRotation(), 0.01f);
        pinch(parent, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 75, 225, 100);

        // a drawing tool takes the touches back from the zoom
        click(R.id.iv_Manual);
        // With manual active, a drag on the parent no longer moves the area, so the translation
        // stays at 30.
        touch(parent, MotionEvent.ACTION_DOWN, 120, 120);
        touch(parent, MotionEvent.ACTION_MOVE, 160, 160);
        assertEquals(30f, area.getTranslationX(), 0.01f);
    }

    /**
     * Builds an event at height y. ACTION_DOWN carries only the first pointer, and every other
     * action carries both.
     */
    private static void pinch(View target, int action, float x1, float x2, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xs = {x1, x2};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void saveWritesThePngCroppedToTheShapeAndOpensTheBackgroundEditor() throws InterruptedException, IOException {
        openFromHome();
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        click(R.id.iv_Auto);
        ((SeekBar) activity.findViewById(R.id.threshold_seekbar)).setProgress(50);
        tap(0.1f, 0.5f);
        // a file stands where the folder belongs: nothing is written and the editor stays
        File busy = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.erase_dir) + "/ERASE");
        // mkdirs creates the erase_dir folder so that the blocking file can be placed where the
        // ERASE folder belongs.
        busy.getParentFile().mkdirs();
        assertTrue(busy.createNewFile());
        click(R.id.iv_save);
        // progressDialog is the activity's save dialog, and its closing marks the end of the
        // failed save.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
        busy.delete();
        click(R.id.iv_save);
        // Save runs off the main thread, so the test polls until the next activity appears.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_Bg_Editor.class.getName(), next.getComponent().getClassName());

        File dir = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.erase_dir) + "/ERASE/");
        File[] files = dir.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(files[0])) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The red square is 80 of the photo's 200 pixels, so after scaling to width w the crop is
        // 80 * w / 200 on each side, within 2 pixels.
        float side = 80f * w / 200;
        assertEquals(side, saved.getWidth(), 2f);
        assertEquals(side, saved.getHeight(), 2f);
        // tight bounds: the first and last row and column each hold content
        assertNotEquals(0, saved.getPixel(saved.getWidth() / 2, 0));
        assertNotEquals(0, saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 1));
        assertNotEquals(0, saved.getPixel(0, saved.getHeight() / 2));
        assertNotEquals(0, saved.getPixel(saved.getWidth() - 1, saved.getHeight() / 2));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // After save, selectedBitmap holds the erased result, so its left edge at mid height is
        // transparent.
        assertEquals(0, Color.alpha(Select_OP1.selectedBitmap.getPixel(0, h / 2)));

        click(R.id.iv_Back);
        assertTrue(activity.isFinishing());
    }
}
