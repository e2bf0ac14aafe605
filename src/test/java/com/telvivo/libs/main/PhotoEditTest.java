/*
 * Runs the collage editors with two generated photos and checks what a tap on a photo, sticker or
 * text does, down to the pixels on the canvas and in the saved JPEG. Setup points AsyncTask at a
 * list that the tests drain in settle, so background work runs only when a test calls settle, each
 * round after the canvas is drawn. Helpers find items on the canvas, tap a point that hits one,
 * and locate a uniformly coloured patch of an item on screen. They then map that point into the
 * saved image, so each test can compare the editor's view with the file it saves.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.sticker.widget.entity.StickerItem;
import com.telvivo.libs.filter.Collage_Filter;
import com.telvivo.libs.gallery.picker.PhotoPickerFragment;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.DesUtils;
import com.zenrevio.flowerdual.cut.paste.utils.Loder_Views;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Tap a photo: flip, filter, change, cancel (J6); tap a sticker or text: delete Yes / No (J7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
	/**
	 * The tests compare these photo colours through near() with a tolerance rather than exactly,
	 * once they have been drawn or saved.
	 */
	static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047;
	/**
	 * Static, so the static helpers and TextDialogTest's setup, which calls setUp on a new
	 * instance, share one queue.
	 */
	static final List<Runnable> background = new ArrayList<>();
	/**
	 * Row ids of photos a and b, which the editors receive as "photo_id_list".
	 */
	static long[] ids;

	@Before
	public void setUp() throws Exception {
		background.clear();
		// Each AsyncTask's work is only added to background, so nothing runs until settle drains
		// it.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		TestMediaStore.install();
		// Photo a is red on the left and blue on the right, and b is all green. Both are Camera
		// rows, taken at 1000 and 2000.
		ids = new long[] { TestMediaStore.addRow(photo("a", RED, BLUE), "Camera", 1000),
				TestMediaStore.addRow(photo("b", GREEN, GREEN), "Camera", 2000) };
		AppConfig.dataSource = "offline";
		AppConfig.collageType = 1;
		CollageSettings.collageMode = 1;
		CollageSettings.folderName = "";
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	/** A 120×90 PNG, left half one colour, right half the other. */
	static String photo(String name, int left, int right) throws Exception {
		Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		b.eraseColor(left);
		Paint paint = new Paint();
		paint.setColor(right);
		// Fills x from 60 to 120, the right half, so pixels with x below 60 keep the left colour.
		new Canvas(b).drawRect(60, 0, 120, 90, paint);
		File f = new File(Environment.getExternalStorageDirectory(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	/** Opens an editor the way CollageLaunchListener does, with both photos, dual frame. */
	static <T extends Activity> T open(Class<T> editor) {
		// Collage_Create gets orientation 1 and the land frame, and every other editor gets 2 and
		// the port frame.
		AppConfig.orientation = editor == Collage_Create.class ? 1 : 2;
		AppConfig.lastFrameId = AppConfig.orientation == 1 ? R.drawable.offline_dual_land1 : R.drawable.offline_dual_port1;
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), editor)
				.putExtra("type", CollageApplication.defaultAlpha).putExtra("frame", AppConfig.lastFrameId)
				.putExtra("photo_id_list", ids);
		// settle leaves no queued background work, so whatever the editor queued while starting
		// has run when open returns.
		return settle(Robolectric.buildActivity(editor, i).setup().get());
	}

	/** Draws the canvas and runs the queued background work until none is left. */
	static <T extends Activity> T settle(T a) {
		StickerView view = a.findViewById(R.id.clgmagicview);
		do {
			// Each round draws the canvas before it drains the queue. An activity without the
			// canvas view only drains.
			if (view != null)
				view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
			// Runs a copy and clears the list first. A runnable may queue more work, which lands
			// in the emptied list and sends the loop round again instead of changing the list
			// being iterated.
			List<Runnable> now = new ArrayList<>(background);
			background.clear();
			for (Runnable r : now)
				r.run();
			shadowOf(Looper.getMainLooper()).idle();
		} while (!background.isEmpty());
		return a;
	}

	static StickerView canvas(Activity a) {
		return a.findViewById(R.id.clgmagicview);
	}

	/**
	 * Keeps the canvas objects that are StickerItems whose isSticker equals stickers. False gives
	 * the photos and true gives stickers and texts, in getPhoto's order.
	 */
	static List<StickerItem> items(Activity a, boolean stickers) {
		List<StickerItem> out = new ArrayList<>();
		for (Object o : canvas(a).getPhoto())
			if (o instanceof StickerItem && ((StickerItem) o).isSticker() == stickers)
				out.add((StickerItem) o);
		return out;
	}

	/** Taps the item at a point where it is hit and no slot "+" button is. */
	static void tap(Activity a, StickerItem item) {
		StickerView view = canvas(a);
		// Scans every fourth pixel from (2, 2), row by row. It taps the first point that is inside
		// the item and outside every slot button's bounds, so the touch reaches the item and not a
		// button.
		for (int y = 2; y < view.getHeight(); y += 4)
			for (int x = 2; x < view.getWidth(); x += 4) {
				boolean onButton = false;
				// These are the editor's own StickerItem class, not the imported sticker entity,
				// and their bounds are the slot buttons.
				for (com.telvivo.libs.main.StickerItem b : view.stickers)
					onButton |= b.bounds.contains(x, y);
				if (!onButton && item.containsPoint(x, y)) {
					// DOWN, then UP at the same point and time, makes a tap with no movement.
					for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
						long t = SystemClock.uptimeMillis();
						MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
						view.dispatchTouchEvent(e);
						e.recycle();
					}
					// Lets the click handlers and any dialog they post run before the caller looks
					// for them.
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		throw new AssertionError("item not reachable");
	}

	/** Taps the photo in slot 1 and returns the edit dialog. */
	static Dialog editDialog(Activity a) {
		// Photo items come in getPhoto order, and index 0 is taken as slot 1's photo.
		tap(a, items(a, false).get(0));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	static Bitmap render(Activity a) {
		Bitmap b = Bitmap.createBitmap(canvas(a).getWidth(), canvas(a).getHeight(), Bitmap.Config.ARGB_8888);
		canvas(a).draw(new Canvas(b));
		return b;
	}

	static int near(int c1, int c2) {
		// Sum of the absolute red, green and blue differences, with alpha ignored: 0 for equal
		// colours and 765 for black against white.
		return Math.abs(Color.red(c1) - Color.red(c2)) + Math.abs(Color.green(c1) - Color.green(c2))
				+ Math.abs(Color.blue(c1) - Color.blue(c2));
	}

	/** A point of the item, inside a 5×5 patch of one colour that passes the test, as the canvas shows it. */
	static Point shown(Activity a, StickerItem item, java.util.function.IntPredicate colour) {
		Bitmap b = render(a);
		// Stays two pixels inside every edge, so the 5×5 patch around (x, y) fits in the bitmap.
		for (int y = 2; y < b.getHeight() - 2; y++)
			for (int x = 2; x < b.getWidth() - 2; x++) {
				boolean patch = item.containsPoint(x, y) && colour.test(b.getPixel(x, y));
				// d runs from 0 to 24. d % 5 - 2 gives the column offset and d / 5 - 2 the row
				// offset, each from -2 to 2; for example, d = 7 checks (x, y - 1).
				for (int d = 0; patch && d < 25; d++)
					patch = b.getPixel(x - 2 + d % 5, y - 2 + d / 5) == b.getPixel(x, y);
				// Returns the first such point in row order. A uniform patch keeps it away from
				// colour edges, so the same point in the saved JPEG still falls in that colour.
				if (patch)
					return new Point(x, y);
			}
		throw new AssertionError("colour not shown");
	}

	/** Saves the collage and returns the saved JPEG's colour at canvas point p (it is the canvas trimmed). */
	static int savedAt(Activity a, Point p) {
		Bitmap b = render(a);
		int left = b.getWidth(), top = b.getHeight();
		// Finds the leftmost and topmost pixels whose value is not 0, fully transparent black,
		// because the saved image starts at that corner.
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) != 0) {
					left = Math.min(left, x);
					top = Math.min(top, y);
				}
		a.findViewById(R.id.imgsaveclick).performClick();
		settle(a);
		// The save starts an activity whose "iimage" extra is the saved file's path.
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getNextStartedActivity().getStringExtra("iimage"));
		// Shifts the canvas point by that corner. With content starting at (10, 4), canvas point
		// (50, 30) reads saved pixel (40, 26).
		return saved.getPixel(p.x - left, p.y - top);
	}

	static int pixel(String path, float fx, float fy) {
		Bitmap b = BitmapFactory.decodeFile(path);
		// fx and fy are fractions of the size. On a 120×90 photo, 0.1 and 0.5 read pixel (12, 45).
		return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
	}

	@Test
	public void flipFromTheAppStartMirrorsThePhotoInItsSlot() {
		Loder_Views splash = Robolectric.buildActivity(Loder_Views.class).setup().get();
		// Advances the clock three seconds so the splash starts its next activity, which this test
		// uses as the home screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Select_OP1 home = Robolectric.buildActivity(Select_OP1.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		RecyclerView frames = home.findViewById(R.id.recycler_offline_dual);
		// The list is measured and laid out by hand so that its view holders exist for
		// findViewHolderForAdapterPosition.
		frames.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		frames.layout(0, 0, 800, 1200);
		frames.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_clickview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PhotoPickerFragment picker = DesUtils.getCollageFragment(home);
		GridView grid = picker.getView().findViewById(R.id.gridPicker);
		for (int p = 1; p >= 0; p--)
			grid.performItemClick(null, p, grid.getItemIdAtPosition(p));
		picker.getView().findViewById(R.id.btnPickerDone).performClick();
		Intent launch = shadowOf(home).getNextStartedActivity();
		Collage_Create a = settle(Robolectric.buildActivity(Collage_Create.class, launch).setup().get());

		StickerItem before = items(a, false).get(0);
		editDialog(a).findViewById(R.id.linear_flip).performClick();
		settle(a);
		assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
		// The flip puts a new item in place of the old one. The replacement is the second photo
		// item, yet it keeps the slot's centre and image state.
		assertFalse(canvas(a).getPhoto().contains(before));
		StickerItem after = items(a, false).get(1);
		assertEquals(before.getCenterX(), after.getCenterX(), 0.5f);
		assertEquals(before.getImageState(), after.getImageState());
		// red | blue became blue | red
		assertEquals(BLUE, pixel(after.getImagePath(), 0.1f, 0.5f));
		assertEquals(RED, pixel(after.getImagePath(), 0.9f, 0.5f));
		// the editor and the saved collage show blue where the slot showed red
		Point p = shown(a, after, c -> near(c, BLUE) < 30);
		// The blue patch lies left of the centre, where the slot showed red before the flip.
		assertTrue(p.x < after.getCenterX());
		// The saved JPEG gets a wider tolerance, 60, than the canvas check, 30.
		assertTrue(near(BLUE, savedAt(a, p)) < 60);
	}

	@Test
	public void filterResultReplacesThePhoto() throws Exception {
		Collage_CPort a = open(Collage_CPort.class);
		String original = items(a, false).get(0).getImagePath();
		editDialog(a).findViewById(R.id.linear_effect).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// 101 is the request code the editor uses to start the filter screen.
		assertEquals(101, started.requestCode);
		assertEquals(Collage_Filter.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(original, started.intent.getStringExtra("inputpath"));

		Collage_Filter filter = Robolectric.buildActivity(Collage_Filter.class, started.intent).setup().get();
		filter.findViewById(R.id.filter_gray).performClick();
		// a file stands where the temp folder belongs: nothing is written, and the filter stays
		CollageSettings.folderName = "busy";
		File busy = new File(Environment.getExternalStorageDirectory(), "dcim/busy");
		busy.getParentFile().mkdirs();
		assertTrue(busy.createNewFile());
		filter.findViewById(R.id.filter_apply).performClick();
		settle(filter);
		// The failed save leaves the filter open with a toast. Once the file is removed, the same
		// Apply finishes with RESULT_OK.
		assertFalse(filter.isFinishing());
		assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
		busy.delete();
		filter.findViewById(R.id.filter_apply).performClick();
		settle(filter);
		assertTrue(filter.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		String saved = shadowOf(filter).getResultIntent().getExtras().getString("savepath");
		// A quarter of the way across, the gray result has equal red, green and blue.
		int gray = pixel(saved, 0.25f, 0.5f);
		assertEquals(Color.red(gray), Color.green(gray));
		assertEquals(Color.green(gray), Color.blue(gray));

		// Hands the filter's result back to the editor as the answer to request 101.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		settle(a);
		List<String> paths = new ArrayList<>();
		for (StickerItem item : items(a, false))
			paths.add(item.getImagePath());
		assertTrue(paths.contains(saved));
		assertFalse(paths.contains(original));
		// As after a flip, the replacement is the second photo item.
		StickerItem filtered = items(a, false).get(1);
		// Looks for an equal-channel gray at least 100 away from both black and white, so the
		// point lies on the filtered photo rather than on a black or white area.
		int c = savedAt(a, shown(a, filtered, k -> Color.red(k) == Color.green(k) && Color.green(k) == Color.blue(k) && near(k, Color.BLACK) > 100 && near(k, Color.WHITE) > 100));
		// In the JPEG the channels may drift, but their spread must stay under 20 and the colour
		// must stay far from both original halves.
		assertTrue(Math.abs(Color.red(c) - Color.green(c)) + Math.abs(Color.green(c) - Color.blue(c)) < 20);
		assertTrue(near(c, RED) > 100 && near(c, BLUE) > 100);
	}

	@Test
	public void cancelClosesTheDialogAndChangePhotoPicksAnImageWithRequest9072() throws Exception {
		Collage_Create a = open(Collage_Create.class);
		Dialog d = editDialog(a);
		d.findViewById(R.id.layoutcancel).performClick();
		assertFalse(d.isShowing());
		// Cancel starts no activity.
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		String original = items(a, false).get(0).getImagePath();
		editDialog(a).findViewById(R.id.linear_changephoto).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(9072, started.requestCode);
		// The started intent wraps the picker request in EXTRA_INTENT, and the inner request asks
		// for any image through ACTION_GET_CONTENT.
		Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		String chosen = photo("c", BLUE, BLUE);
		// The result carries a file Uri pointing at a new all-blue photo c.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(chosen))));
		settle(a);
		List<String> paths = new ArrayList<>();
		for (StickerItem item : items(a, false))
			paths.add(item.getImagePath());
		assertTrue(paths.contains(chosen));
		assertFalse(paths.contains(original));
	}

	@Test
	public void tappedTextItemAsksBeforeDeleting() {
		Collage_CPort a = open(Collage_CPort.class);
		// addText adds the text through the text dialog's Done.
		TextDialogTest.addText(a, "Hi");
		StickerItem text = items(a, true).get(0);

		tap(a, text);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to Delete ?", shadowOf(ask).getMessage().toString());
		// No keeps the text on the canvas.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(canvas(a).getPhoto().contains(text));

		tap(a, text);
		// Each tap opens a new alert rather than showing the first one again.
		assertNotEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(canvas(a).getPhoto().contains(text));
		// Deleting the text leaves both photos in place.
		assertEquals(2, items(a, false).size());
	}
}
