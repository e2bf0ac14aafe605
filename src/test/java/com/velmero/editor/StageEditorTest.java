/*
 * Runs each editor test twice, once per offline item of the background chooser: item 0 opens the
 * landscape stage and item 1 the portrait one. open() goes through the chooser and start() builds
 * the stage, giving it window focus and a fresh layout; the stage and its photoSorterView
 * container are kept in fields for the helpers. Tests add a saved cut-out, stickers and text, then
 * move, scale, rotate, mirror, delete and reorder them through their handle icons. They also check
 * the saved JPEG, the gallery crop, the dialogs and the online pick. Handles are found by
 * rendering a view to a bitmap and locating pixels of an exact colour. Every touch or click is
 * followed by idle() so that posted work has run.
 */
package com.velmero.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.libs.main.CollageSettings;
import com.telvivo.libs.main.MyEditText;
import com.telvivo.libs.photos.Collage_Share;
import com.yalantis.ucrop.UCropActivity;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Each test runs in the landscape editor (bundled background 1) and the portrait one (2). */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageEditorTest {
    /**
     * find() matches pixels exactly equal to these values, so they have to be the exact colours
     * drawn in the delete, flip and stretch handle icons; any other value makes it return null.
     */
    static final int DELETE = 0xFFD50000, FLIP = 0xFF00C853, STRETCH = 0xFF2962FF;

    @ParameterizedRobolectricTestRunner.Parameters(name = "offline item {0}")
    public static Collection<Object[]> items() {
        // Each row is one constructor argument, the offline grid position to pick.
        return Arrays.asList(new Object[][]{{0}, {1}});
    }

    private final int item;
    private Activity stage;
    private ViewGroup container;

    public StageEditorTest(int item) {
        this.item = item;
    }

    /**
     * Robolectric's main looper only runs queued messages when told to; this runs everything
     * queued so far.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times with a 5 ms sleep between, roughly five seconds, and idles each round
     * because background work delivers its results through the main looper. The final assert makes
     * a timeout fail the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the chooser as the eraser's save does, picks the bundled background and opens its editor. */
    private void open() {
        // set as the app's start (Loder_Views) sets it
        CollageSettings.screenHeight = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        Act_Bg_Editor chooser = Robolectric.buildActivity(Act_Bg_Editor.class,
                new Intent(RuntimeEnvironment.getApplication(), Act_Bg_Editor.class)).setup().get();
        idle();
        RecyclerView grid = chooser.findViewById(R.id.recyclerViewOffline);
        // The grid position chosen here decides whether the landscape or the portrait stage
        // starts.
        grid.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.rel_clickview).performClick();
        stage = start(shadowOf(chooser).getNextStartedActivity());
        container = stage.findViewById(R.id.photoSorterView);
    }

    static Activity start(Intent next) {
        try {
            // The activity class is taken from the started intent, so the same helper builds
            // either stage.
            Activity a = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
            a.onWindowFocusChanged(true); // focus arrives after the first layout, as on a device
            // A new layout pass after focus lets any size the stage sets on focus take effect
            // before tests measure the save frame.
            a.findViewById(R.id.suitSave).requestLayout();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure, because the checked exception cannot
            // leave this helper.
            throw new AssertionError(e);
        }
    }

    private void click(int id) {
        stage.findViewById(id).performClick();
        idle();
    }

    /**
     * getView with a null convert view builds a detached cell. Clicking its first view that has a
     * listener runs the handler the adapter set, without the grid needing to lay the cell out.
     */
    static void clickCell(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        clickFirst(cell);
        idle();
    }

    /**
     * Searches depth first, the parent before its children, and returns true once some listener
     * has been run.
     */
    private static boolean clickFirst(View v) {
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static void touch(View v, int action, float x, float y) {
        // Down and event time and meta state are 0; the event is recycled after dispatch because
        // obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Only one move is sent, so the handler must apply the whole offset on a single ACTION_MOVE.
     */
    static void drag(View v, PointF from, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(v, MotionEvent.ACTION_MOVE, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The view drawn on a canvas larger than itself, so that items placed past its edge show too. */
    static Bitmap render(View v) {
        // A 300x200 view gives a 700x700 bitmap, so a handle pushed past the view's edge is still
        // drawn.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 700), Math.max(v.getHeight(), 700), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Centre of the pixels of exactly this colour (a handle icon), or null. */
    static PointF find(Bitmap b, int color) {
        // The coordinates of matching pixels are summed and then divided by their count; matches
        // at (10,20) and (12,20) give (11,20).
        float sx = 0, sy = 0;
        int n = 0, w = b.getWidth();
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < w; x++) {
                if (px[y * w + x] == color) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        // A null result means the icon is not drawn, which tests use to tell that handles are
        // hidden.
        return n == 0 ? null : new PointF(sx / n, sy / n);
    }

    /** The active item's centre: halfway between its top-right (delete) and bottom-left (flip) handles. */
    static PointF centre(View sticker) {
        Bitmap b = render(sticker);
        // Both handles must be drawn, so the item has to be the selected one when this is called.
        PointF d = find(b, DELETE), f = find(b, FLIP);
        return new PointF((d.x + f.x) / 2, (d.y + f.y) / 2);
    }

    private View last() {
        return container.getChildAt(container.getChildCount() - 1);
    }

    private List<?> stickers() {
        // The list is read from whichever stage class is running; its order is the drawing order,
        // front last.
        return stage instanceof Perform_Stage ? ((Perform_Stage) stage).stickers : ((Perform_Stage_Land) stage).stickers;
    }

    /**
     * Only the red, green and blue channels are compared and alpha is ignored. With tolerance 40,
     * 0xFF0000 against 0xDC1010 differs by 35, 16 and 16 and passes.
     */
    static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    private File creation(int color) throws Exception {
        // The file goes where the creation dialog lists saved cut-outs: external storage, then the
        // erase_dir string, then /ERASE/.
        File dir = new File(Environment.getExternalStorageDirectory() + stage.getString(R.string.erase_dir) + "/ERASE/");
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setColor(color);
        // An opaque circle of radius 40 in a 100x100 image leaves the corners transparent, so the
        // cut-out has a clear shape.
        new Canvas(b).drawCircle(50, 50, 40, p);
        File f = new File(dir, "cut.png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /**
     * Opens the creation list and picks its first cell, which must be the file creation() wrote.
     * The returned dialog's positive button uses the image and its negative button deletes it.
     */
    private AlertDialog openCreation() {
        click(R.id.relCropImages);
        clickCell(ShadowDialog.getLatestDialog().findViewById(R.id.gvCreation), 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Image option : Delete ? Use", shadowOf(options).getMessage().toString());
        return options;
    }

    /**
     * The picker has to close on a pick, and the new sticker is appended as the container's last
     * child.
     */
    private View addSticker(int position) {
        click(R.id.relStickMan);
        Dialog picker = ShadowDialog.getLatestDialog();
        clickCell(picker.findViewById(R.id.dialogGVSticker), position);
        assertFalse(picker.isShowing());
        return last();
    }

    private Dialog openText() {
        click(R.id.relText);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedJpegShowsBackgroundCutOutStickerAndTextWherePut() throws Exception {
        open();
        // The pick set backgroundId to a drawable id; after opening it reads 0, so the stage has
        // cleared it.
        assertEquals(0, AppConfig.backgroundId);
        Bitmap bg = ((BitmapDrawable) ((ImageView) stage.findViewById(R.id.imgBG123)).getDrawable()).getBitmap();
        // The bundled drawable's corner pixel stands for the background colour, and the check at
        // the shown bitmap's centre relies on the two matching.
        int bgColor = BitmapFactory.decodeResource(stage.getResources(), item == 0 ? R.drawable.editor_big_land1 : R.drawable.editor_big_port1).getPixel(0, 0);
        assertEquals(bgColor, bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2));
        View dummy = stage.findViewById(R.id.imgBGDummy), frame = stage.findViewById(R.id.suitSave);
        assertTrue(dummy.getWidth() > 0);
        // The save frame takes the size of the dummy background view; a saved JPEG of that size is
        // checked later.
        assertEquals(dummy.getWidth(), frame.getWidth());
        assertEquals(dummy.getHeight(), frame.getHeight());
        float w = container.getWidth(), h = container.getHeight();
        // Targets are in container pixels; a 600x400 container gives (150,120), (450,120) and
        // (300,320).
        float[][] targets = {{0.25f * w, 0.3f * h}, {0.75f * w, 0.3f * h}, {0.5f * w, 0.8f * h}};

        creation(Color.BLUE);
        // Using the creation adds the cut-out as the first child.
        openCreation().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, container.getChildCount());
        // Dragging from an item's centre moves its centre onto the target, which later checks rely
        // on.
        drag(last(), centre(last()), targets[0][0], targets[0][1]);

        addSticker(0);
        assertEquals(2, container.getChildCount());
        drag(last(), centre(last()), targets[1][0], targets[1][1]);

        Dialog text = openText();
        ((MyEditText) text.findViewById(R.id.customedittext)).setText("Hi");
        text.findViewById(R.id.imgtexture).performClick();
        // The background tab is opened first so that cell 11 of its colour grid can be chosen for
        // the text.
        clickCell(text.findViewById(R.id.girdviewfreecolor), 11);
        text.findViewById(R.id.imgtextdones).performClick();
        idle();
        assertFalse(text.isShowing());
        assertEquals(3, container.getChildCount());
        // The delete handle must move by the drag offset. With c=(100,100), handle (140,60) and
        // target (300,320), it is expected at (340,280) within 2 pixels.
        PointF c = centre(last()), handle = find(render(last()), DELETE);
        drag(last(), c, targets[2][0], targets[2][1]);
        PointF moved = find(render(last()), DELETE);
        assertEquals(handle.x + targets[2][0] - c.x, moved.x, 2);
        assertEquals(handle.y + targets[2][1] - c.y, moved.y, 2);

        click(R.id.relSave);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to save?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Saving finishes off the main thread, so the test polls until the share screen has been
        // started.
        waitFor(() -> shadowOf(stage).peekNextStartedActivity() != null);
        Intent share = shadowOf(stage).getNextStartedActivity();
        assertEquals(Collage_Share.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("iimage");
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + stage.getString(R.string.saved_dir)));
        assertTrue(path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());

        // Each item shows in the file where it was put: on a pixel where it is drawn and no later item covers it.
        Bitmap[] items = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            items[i] = render(container.getChildAt(i));
            // Targets are container coordinates, so each rendered child is read at its own target;
            // an opaque pixel there shows the item ended up at its place.
            assertTrue("item " + i + " at its place", Color.alpha(items[i].getPixel((int) targets[i][0], (int) targets[i][1])) == 255);
        }
        assertNull("handles are hidden before capture", find(items[2], DELETE));
        // Layer -1 is the background, searched near the first target; each of the other layers is
        // searched near its own target.
        for (int i = -1; i < 3; i++) {
            int x = visible(items, i, targets[i < 0 ? 0 : i], saved.getWidth(), saved.getHeight());
            // visible() packs y*width+x; with width 600 the index 1234 is pixel (34,2).
            int px = x % saved.getWidth(), py = x / saved.getWidth();
            int expected = i < 0 ? bgColor : items[i].getPixel(px, py);
            // The tolerance of 40 per channel absorbs the loss from JPEG compression.
            assertTrue("layer " + i, near(expected, saved.getPixel(px, py), 40));
        }
    }

    /** A pixel (y * width + x) nearest to the target where layer i (-1 = background) shows in a uniform 5x5 patch. */
    private static int visible(Bitmap[] items, int layer, float[] target, int w, int h) {
        // Every second pixel is tried, with a margin of 2 so that the 5x5 patch around it stays
        // inside the image.
        int best = -1;
        double bestDist = Double.MAX_VALUE;
        for (int y = 2; y < h - 2; y += 2) {
            for (int x = 2; x < w - 2; x += 2) {
                double d = Math.hypot(x - target[0], y - target[1]);
                if (d < bestDist && shows(items, layer, x, y)) {
                    best = y * w + x;
                    bestDist = d;
                }
            }
        }
        // The test fails when no pixel anywhere shows the layer uncovered.
        assertTrue(best >= 0);
        return best;
    }

    private static boolean shows(Bitmap[] items, int layer, int x, int y) {
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                // Any pixel that is not fully transparent in a later, front layer inside the patch
                // means the layer is covered there.
                for (int j = layer + 1; j < items.length; j++) {
                    if (Color.alpha(items[j].getPixel(x + dx, y + dy)) != 0) {
                        return false;
                    }
                }
                // Every patch pixel must equal the centre pixel with alpha forced to 255, so the
                // centre is opaque and the whole patch has one colour; the background layer is
                // only checked for being uncovered.
                if (layer >= 0 && items[layer].getPixel(x + dx, y + dy) != (items[layer].getPixel(x, y) | 0xFF000000)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void creationDeleteRemovesTheFile() throws Exception {
        open();
        File f = creation(Color.BLUE);
        AlertDialog options = openCreation();
        // The negative button deletes the creation: the file is removed, a toast is shown, and
        // nothing is added.
        options.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(f.exists());
        assertEquals("Creation remove.", ShadowToast.getTextOfLatestToast());
        // The first dialog shown is the creation list, and it closes after the delete.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void galleryBackgroundIsCroppedToTheEditorsAspect() throws Exception {
        open();
        click(R.id.relBackground);
        // The gallery pick is started for a result, wrapped in a chooser.
        Intent pick = shadowOf(stage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File src = new File(stage.getCacheDir(), "photo.png");
        try (FileOutputStream os = new FileOutputStream(src)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Handing back a file URI as the gallery result makes the stage start the crop activity.
        shadowOf(stage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        idle();
        Intent cropIntent = shadowOf(stage).getNextStartedActivityForResult().intent;
        // The crop activity runs on the intent the stage built, and its result is fed back below.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop writes its output to CropImage.jpg in the stage's cache directory.
        Bitmap cropped = BitmapFactory.decodeFile(new File(stage.getCacheDir(), "CropImage.jpg").getPath());
        // landscape 5:3, portrait 3:5
        assertEquals(item == 0 ? 600 : 360, cropped.getWidth());
        assertEquals(item == 0 ? 360 : 600, cropped.getHeight());
        shadowOf(stage).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        ImageView bg = stage.findViewById(R.id.imgBG123);
        Bitmap shown = ((BitmapDrawable) bg.getDrawable()).getBitmap();
        // The cropped photo is scaled to the editor's width before it is shown.
        assertEquals(stage.findViewById(R.id.imgBGDummy).getWidth(), shown.getWidth());
        assertTrue(near(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), 30));
    }

    @Test
    public void stickerCategoriesShowTheirSets() {
        open();
        click(R.id.relStickMan);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.dialogGVSticker);
        // The picker opens on the third set.
        assertEquals(StickerResourceIds.stickerIds3.length, grid.getAdapter().getCount());
        // Buttons and sets go in the same order, so button i must show set i.
        int[] buttons = {R.id.relManCap, R.id.relManHair, R.id.relManMustache, R.id.relManBeard, R.id.relManSunglasses};
        int[][] sets = {StickerResourceIds.stickerIds1, StickerResourceIds.stickerIds2, StickerResourceIds.stickerIds3,
                StickerResourceIds.stickerIds4, StickerResourceIds.stickerIds5};
        for (int i = 0; i < 5; i++) {
            picker.findViewById(buttons[i]).performClick();
            assertEquals(sets[i].length, grid.getAdapter().getCount());
        }
        // The last button clicked is the fifth, so cell 13 picks stickerIds5[13].
        clickCell(grid, 13);
        Bitmap drawn = render(last());
        int expected = BitmapFactory.decodeResource(stage.getResources(), StickerResourceIds.stickerIds5[13]).getPixel(24, 24);
        PointF c = centre(last());
        // A pixel of the resource must match the pixel at the drawn sticker's centre, showing that
        // the chosen image is drawn there.
        assertEquals(expected, drawn.getPixel((int) c.x, (int) c.y));
    }

    @Test
    public void textDialogTabsStyleTheText() {
        open();
        Dialog d = openText();
        MyEditText text = d.findViewById(R.id.customedittext);
        // Empty text is refused with a toast and the dialog stays open.
        d.findViewById(R.id.imgtextdones).performClick();
        assertEquals("Please Add Text", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        d.findViewById(R.id.imgkeyboard).performClick();
        // The keyboard tab is marked as active by the color_9 background.
        assertEquals(stage.getResources().getColor(R.color.color_9),
                ((ColorDrawable) d.findViewById(R.id.imgkeyboard).getBackground()).getColor());

        Typeface before = text.getTypeface();
        d.findViewById(R.id.imgfont).performClick();
        GridView fonts = d.findViewById(R.id.gridviewfont);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        assertEquals(8, fonts.getAdapter().getCount());
        clickCell(fonts, 2);
        // A reference comparison is enough, since picking a font installs a different Typeface
        // object.
        assertTrue(text.getTypeface() != before);

        d.findViewById(R.id.imgcolor).performClick();
        GridView colors = d.findViewById(R.id.gridviewcolor);
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(View.GONE, fonts.getVisibility());
        clickCell(colors, 4);
        assertEquals(ResourceIds.colors[4], text.getCurrentTextColor());
        clickCell(colors, 0); // the marker opens the colour picker, which starts at red
        AlertDialog pickerDialog = ShadowAlertDialog.getLatestAlertDialog();
        pickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, text.getCurrentTextColor());

        d.findViewById(R.id.imgtexture).performClick();
        GridView backgrounds = d.findViewById(R.id.girdviewfreecolor);
        assertEquals(View.VISIBLE, backgrounds.getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.lintextcolor).getVisibility());
        clickCell(backgrounds, 9);
        assertEquals(ResourceIds.colors[9], ((ColorDrawable) text.getBackground()).getColor());
        ((SeekBar) d.findViewById(R.id.seektextopocity)).setProgress(128);
        // The seek bar sets the background's alpha and keeps its colour: progress 128 gives alpha
        // 0x80.
        assertEquals((ResourceIds.colors[9] & 0xFFFFFF) | (128 << 24), ((ColorDrawable) text.getBackground()).getColor());

        int[] cycle = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        // Each press of the alignment button moves to the next gravity, starting at LEFT and
        // ending at CENTER_HORIZONTAL.
        for (int g : cycle) {
            d.findViewById(R.id.imgalighment).performClick();
            assertEquals(g, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void stickerHandlesMoveScaleRotateMirrorDeleteAndBringToFront() throws Exception {
        open();
        creation(Color.BLUE); // the first is a saved cut-out, the second a sticker
        openCreation().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        View first = last();
        Bitmap b = render(first);
        // Delete sits top-right and flip bottom-left, so the flip x and the delete y give the
        // top-left handle, which brings an item to the front.
        PointF frontHandle = new PointF(find(b, FLIP).x, find(b, DELETE).y);
        View second = addSticker(1);
        PointF c = centre(second);

        // A small drag moves the selected sticker by the same amount, within 1.5 pixels.
        drag(second, c, c.x + 10, c.y + 5);
        PointF moved = centre(second);
        assertEquals(c.x + 10, moved.x, 1.5f);
        c = moved;

        PointF del = find(render(second), DELETE);
        assertTrue(del.x > c.x);
        // A tap on the flip handle mirrors the sticker; the up event's position does not matter,
        // and the delete handle changes sides.
        touch(second, MotionEvent.ACTION_DOWN, find(render(second), FLIP).x, find(render(second), FLIP).y);
        touch(second, MotionEvent.ACTION_UP, 0, 0);
        assertTrue("mirrored: the top-right handle is now left", find(render(second), DELETE).x < c.x);

        PointF stretch = find(render(second), STRETCH);
        double size = Math.hypot(stretch.x - c.x, stretch.y - c.y);
        // Pulling the stretch handle halfway to the centre must leave it under 0.7 of its old
        // distance.
        drag(second, stretch, (stretch.x + c.x) / 2, (stretch.y + c.y) / 2);
        stretch = find(render(second), STRETCH);
        assertTrue("scaled down", Math.hypot(stretch.x - c.x, stretch.y - c.y) < 0.7 * size);

        double angle = Math.atan2(stretch.y - c.y, stretch.x - c.x);
        double r = Math.hypot(stretch.x - c.x, stretch.y - c.y);
        // The handle is moved 0.4 radians round the centre at the same radius, so the sticker
        // rotates without scaling.
        drag(second, stretch, (float) (c.x + r * Math.cos(angle + 0.4)), (float) (c.y + r * Math.sin(angle + 0.4)));
        PointF turned = find(render(second), STRETCH);
        assertTrue("rotated", Math.abs(Math.atan2(turned.y - c.y, turned.x - c.x) - angle) > 0.3);

        // The most recently added sticker is at the end of the list, in front.
        assertSame(second, stickers().get(1));
        touch(first, MotionEvent.ACTION_DOWN, frontHandle.x, frontHandle.y);
        touch(first, MotionEvent.ACTION_UP, frontHandle.x, frontHandle.y);
        assertSame(first, stickers().get(1));

        PointF x = find(render(first), DELETE);
        // A down event on the delete handle alone removes the item, with no up needed.
        touch(first, MotionEvent.ACTION_DOWN, x.x, x.y);
        assertEquals(1, container.getChildCount());
        assertEquals(1, stickers().size());
        // The remaining sticker shifts down to index 0.
        assertSame(second, container.getChildAt(0));
    }

    @Test
    public void handlesActOnlyOnTheSelectedStickerAndAPinchShrinksATurnedOne() {
        open();
        View first = addSticker(0);
        PointF del = find(render(first), DELETE);
        View second = addSticker(1);
        PointF c = centre(second), stretch = find(render(second), STRETCH);
        // the first one shows no handles now, so a tap on its corner deletes nothing
        touch(first, MotionEvent.ACTION_DOWN, del.x, del.y);
        touch(first, MotionEvent.ACTION_UP, del.x, del.y);
        assertEquals(2, container.getChildCount());

        // the second, selected again and turned a quarter round: its bottom handles stand one above the other
        drag(second, c, c.x, c.y);
        double angle = Math.atan2(stretch.y - c.y, stretch.x - c.x), r = Math.hypot(stretch.x - c.x, stretch.y - c.y);
        drag(second, stretch, (float) (c.x + r * Math.cos(angle + Math.PI / 2)), (float) (c.y + r * Math.sin(angle + Math.PI / 2)));
        stretch = find(render(second), STRETCH);
        // After a quarter turn the bottom-right stretch and bottom-left flip handles share an x
        // coordinate, within 8 pixels.
        assertEquals(find(render(second), FLIP).x, stretch.x, 8f);
        double size = Math.hypot(stretch.x - c.x, stretch.y - c.y);
        com.telvivo.libs.main.CollageEditorTest.touch(second, MotionEvent.ACTION_DOWN, c.x - 100, c.y);
        // The second finger goes down 100 to the right of the centre while the first is 100 to the
        // left. The moves bring both to 50 from the centre, halving their gap.
        com.telvivo.libs.main.CollageEditorTest.touch(second, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x - 100, c.y, c.x + 100, c.y);
        for (int i = 0; i < 5; i++)
            com.telvivo.libs.main.CollageEditorTest.touch(second, MotionEvent.ACTION_MOVE, c.x - 50, c.y, c.x + 50, c.y);
        com.telvivo.libs.main.CollageEditorTest.touch(second, MotionEvent.ACTION_UP, c.x - 50, c.y);
        stretch = find(render(second), STRETCH);
        assertTrue("shrunk", Math.hypot(stretch.x - c.x, stretch.y - c.y) < 0.9 * size);
    }

    @Test
    public void touchingTheBackgroundDeselects() {
        open();
        View sticker = addSticker(0);
        assertNotNull(find(render(sticker), DELETE));
        // A touch on the background at (5,5) clears the selection, so the handles stop being
        // drawn.
        touch(stage.findViewById(R.id.imgBG123), MotionEvent.ACTION_DOWN, 5, 5);
        assertNull(find(render(sticker), DELETE));
    }

    @Test
    public void backAsksFirst() {
        open();
        // The back key is sent as a down and up pair; the stage only shows a confirmation, and
        // just its positive button finishes the activity.
        stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(stage.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to back?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(stage.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(stage.isFinishing());
    }

    @Test
    public void onlinePickLoadsItsBackground() throws Exception {
        // Built without an explicit intent, since only the online list is used here.
        Act_Bg_Editor chooser = Robolectric.buildActivity(Act_Bg_Editor.class).setup().get();
        Bitmap photo = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        File f = new File(chooser.getCacheDir(), "online.png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The chooser's own load must end first, or its result could replace the lists set below.
        waitFor(() -> chooser.progressBar.getVisibility() == View.GONE);
        // the list address stays encrypted, so the list is handed in as the task would fill it
        String url = Uri.fromFile(f).toString();
        // Three copies of one file URI, so that positions 0 and 2 both exist.
        com.zenrevio.flowerdual.cut.paste.utils.AppLists.showList = new java.util.ArrayList<>(Arrays.asList(url, url, url));
        com.zenrevio.flowerdual.cut.paste.utils.AppLists.useList = new java.util.ArrayList<>(Arrays.asList(url, url, url));
        // With null passed in, showApplications fills the online grid from the shared lists set
        // just above.
        new LoadApplicationsTask(chooser).showApplications(null);
        chooser.findViewById(R.id.txtHome2).performClick();
        idle();
        // position 0 is a landscape item, 2 a portrait one
        chooser.onlineRecycler.findViewHolderForAdapterPosition(item * 2).itemView.performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals((item == 0 ? Perform_Stage_Land.class : Perform_Stage.class).getName(), next.getComponent().getClassName());
        // The chosen item's URL is kept in pendingName for the stage to load.
        assertEquals(url, AppConfig.pendingName);
        List<Runnable> download = new java.util.ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add); // the download ends after the first layout
        stage = start(next);
        download.forEach(Runnable::run);
        // The stage clears pendingName once the downloaded background is set.
        waitFor(() -> AppConfig.pendingName == null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) stage.findViewById(R.id.imgBG123)).getDrawable()).getBitmap();
        assertEquals(Color.MAGENTA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
