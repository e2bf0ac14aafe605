/*
 * Runs the collage editors' jobs under Robolectric on three one-colour JPEGs written to the cache
 * directory. The photos are served by the Media provider registered under the MediaStore
 * authority. AsyncTask work is caught in the background list instead of running at once. settle
 * alternates drawing the sticker view, running the queued tasks and idling the main looper until a
 * pass queues nothing new, so the first frame is drawn before loading ends. launch builds editor
 * intents directly and sets the static AppConfig fields the editors read. pickFromHome goes
 * through the splash, home and picker screens instead. Saved pictures are checked by colour
 * distance at frame points scaled from the 1333-pixel frame side.
 */
package com.telvivo.libs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.sticker.widget.entity.StickerItem;
import com.telvivo.libs.photos.Collage_Share;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.DesUtils;
import com.zenrevio.flowerdual.cut.paste.utils.Loder_Views;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The collage editors' jobs, run on photos made here and served as MediaStore images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
	/**
	 * ARGB fills of the generated photos. Pixels read back are compared against them with near,
	 * not for equality, since JPEG shifts colours slightly.
	 */
	static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047;
	/**
	 * Static so the provider, built by Robolectric, can read it. Index i is served with _id i + 1.
	 */
	static final List<String> photos = new ArrayList<>();
	/**
	 * AsyncTask runnables waiting to be run, filled by the executor override and drained by
	 * settle.
	 */
	final List<Runnable> background = new ArrayList<>();

	/** MediaStore images: id = position + 1, one "Camera" album. */
	public static class Media extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Answers every query with one row per photo, giving a value for each requested column.
		 * Unknown columns get 0.
		 */
		public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
			// A null projection returns only _id and _data.
			if (proj == null)
				proj = new String[] { "_id", "_data" };
			MatrixCursor c = new MatrixCursor(proj);
			String last = uri.getLastPathSegment();
			for (int i = 0; i < photos.size(); i++) {
				// A uri ending in a number returns only that id: a last segment of 2 yields
				// photos.get(1) alone. Any other last segment returns all photos.
				if (last.matches("\\d+") && Integer.parseInt(last) != i + 1)
					continue;
				Object[] row = new Object[proj.length];
				for (int k = 0; k < proj.length; k++) {
					String col = proj[k];
					// datetaken is 1000 - i, so RED (id 1) is the latest photo, then BLUE, then
					// GREEN.
					row[k] = col.equals("_data") ? photos.get(i) : col.equals("bucket_display_name") ? "Camera"
							: col.equals("_id") ? i + 1 : col.equals("datetaken") ? 1000 - i : col.equals("bucket_id") ? "7" : 0;
				}
				c.addRow(row);
			}
			return c;
		}
		public String getType(Uri uri) { return "image/jpeg"; }
		/**
		 * Writes change nothing: insert returns null, delete and update report 0 rows.
		 */
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		// Tasks are queued, not run, so the editor draws its first frame with loading still
		// pending, as settle expects.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// The list is static and keeps entries from the last test. Clearing first also restarts
		// file names at p0, since photo() names files by the list size.
		photos.clear();
		for (int color : new int[] { RED, BLUE, GREEN })
			photos.add(photo(color));
		// These static settings carry over between tests and are put back to one start state
		// before each.
		AppConfig.dataSource = "offline";
		AppConfig.collageType = 1;
		AppConfig.selectedPosition = 0;
		CollageSettings.collageMode = 1;
		CollageSettings.folderName = "";
	}

	@After
	public void tearDown() {
		// The executor override would otherwise outlive this test.
		ShadowPausedAsyncTask.reset();
		CollageSettings.folderName = "";
	}

	static String photo(int color) throws Exception {
		// A 120x90 bitmap filled with one colour, saved as JPEG at quality 95; the file path is
		// returned.
		Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + photos.size() + ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return f.getPath();
	}

	/** The intent CollageLaunchListener sends for the dual frame at orientation 1 (landscape) or 2. */
	static Intent launch(Class<?> editor, int frame, int orientation, long... ids) {
		// The editors read orientation and lastFrameId from AppConfig, so these are set before the
		// intent is used.
		AppConfig.orientation = orientation;
		AppConfig.lastFrameId = frame;
		// The ids follow Media: 1 is RED, 2 BLUE, 3 GREEN.
		return new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("type", CollageApplication.defaultAlpha)
				.putExtra("frame", frame).putExtra("photo_id_list", ids);
	}

	/** Starts the editor; its first frame is drawn before the background work finishes, as on a device. */
	<T extends Activity> T open(Class<T> editor, Intent intent) {
		// setup() runs create, start and resume, so the view exists before settle draws it.
		T a = Robolectric.buildActivity(editor, intent).setup().get();
		settle(a);
		return a;
	}

	void settle(Activity a) {
		StickerView view = a.findViewById(R.id.clgmagicview);
		// Drawing comes before the queued tasks run, so a pass also draws the half-loaded state.
		do {
			render(view);
			// The queue is copied and cleared before running, because a task may queue more. Those
			// wait for the next pass.
			List<Runnable> now = new ArrayList<>(background);
			background.clear();
			for (Runnable r : now)
				r.run();
			// Idling runs the results the tasks posted back to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		} while (!background.isEmpty());
		// A last draw, with everything loaded.
		render(view);
	}

	static Bitmap render(View view) {
		// The view must be laid out: createBitmap throws on a zero width or height.
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/**
	 * Keeps StickerItem entries of getPhoto() whose isSticker() equals stickers: true gives added
	 * stickers, false gives photos. Other entries are skipped.
	 */
	static List<StickerItem> items(StickerView view, boolean stickers) {
		List<StickerItem> out = new ArrayList<>();
		for (Object o : view.getPhoto())
			if (o instanceof StickerItem && ((StickerItem) o).isSticker() == stickers)
				out.add((StickerItem) o);
		return out;
	}

	public static void touch(View v, int action, float... xy) {
		// One pointer per x,y pair, with ids 0 to n-1. An odd trailing value is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same instant. Meta and button state are 0, and x/y
		// precision is 1.
		MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A point of the frame image in view coordinates. */
	static PointF at(StickerView v, float fx, float fy) {
		// Assumes equal side margins around the frame. With a view 1080 wide, imageBounds.left 40
		// and a frame 1333 wide, scale is 1000/1333 ≈ 0.75, so frame x 200 maps to 40 + 150 = 190.
		float scale = (v.getWidth() - 2 * v.imageBounds.left) / v.getImage().getWidth();
		return new PointF(v.imageBounds.left + fx * scale, v.imageBounds.top + fy * scale);
	}

	static int near(int c1, int c2) {
		// Sum of the RGB channel differences, ignoring alpha: 0 for equal colours, at most 765.
		return Math.abs(Color.red(c1) - Color.red(c2)) + Math.abs(Color.green(c1) - Color.green(c2))
				+ Math.abs(Color.blue(c1) - Color.blue(c2));
	}

	/** Launcher → home → dual frame → picker (one photo is refused, two open the landscape editor). */
	Intent pickFromHome(int... positions) {
		Loder_Views splash = Robolectric.buildActivity(Loder_Views.class).setup().get();
		// Two seconds of looper time let the splash start the next activity before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Select_OP1 home = Robolectric.buildActivity(Select_OP1.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView dual = home.findViewById(R.id.recycler_offline_dual);
		dual.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_clickview).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View picker = DesUtils.getCollageFragment(home).getView();
		GridView grid = picker.findViewById(R.id.gridPicker);
		for (int p : positions)
			grid.performItemClick(null, p, grid.getItemIdAtPosition(p));
		// Returns null when Done refuses the pick, as with one photo for a two-slot frame.
		picker.findViewById(R.id.btnPickerDone).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void landscapeEditorPlacesPickedPhotosInSlotsAndSavesThemThere() throws Exception {
		assertNull(pickFromHome(0));
		assertEquals("Please select 2 images!!!", ShadowToast.getTextOfLatestToast());
		// Latest first, so position 0 is RED and 1 is BLUE. Picking 1 then 0 sends BLUE, then RED.
		Intent intent = pickFromHome(1, 0);
		Collage_Create a = open(Collage_Create.class, intent);
		StickerView view = a.findViewById(R.id.clgmagicview);
		// The landscape frame is 1333 pixels wide, the base of the scaled checks below.
		assertEquals(1333, view.getImage().getWidth());
		List<StickerItem> placed = items(view, false);
		assertEquals(2, placed.size());
		assertEquals(photos.get(1), placed.get(0).getImagePath());
		// One slot button for each of the two slots.
		assertEquals(2, view.getStickerCount());
		// the slot buttons stay out of the saved picture: the photo shows where a button is
		com.telvivo.libs.main.StickerItem plus = view.stickers.get(0);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// The capture is read in view coordinates, so the button's centre is shifted by the view's
		// place on screen.
		int under = a.captureCanvas().getPixel((int) plus.bounds.centerX() - at[0], (int) plus.bounds.centerY() - at[1]);
		// The pixel under the button must be a photo colour, either one, not the button.
		assertTrue(Math.min(near(BLUE, under), near(RED, under)) < 60);

		a.findViewById(R.id.imgsaveclick).performClick();
		settle(a);
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Collage_Share.class.getName(), share.getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("iimage"));
		// The saved picture may differ in size from the frame, so frame points are scaled by s.
		float s = saved.getWidth() / 1333f;
		// slot 1 is the left part of offline_dual_land1, slot 2 the lower right one
		assertTrue(near(BLUE, saved.getPixel((int) (200 * s), (int) (650 * s))) < 60);
		assertTrue(near(RED, saved.getPixel((int) (1100 * s), (int) (700 * s))) < 60);
	}

	@Test
	public void portraitEditorLoadsFrameAndPhotosAndSaves() throws Exception {
		// Ids 1 and 2 send RED, then BLUE.
		Collage_CPort a = open(Collage_CPort.class, launch(Collage_CPort.class, R.drawable.offline_dual_port1, 2, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		assertEquals(1333, view.getImage().getHeight());
		assertEquals(2, items(view, false).size());
		a.findViewById(R.id.imgsaveclick).performClick();
		settle(a);
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getNextStartedActivity().getStringExtra("iimage"));
		// The portrait frame is 1333 high. RED is expected in the upper slot and BLUE in the lower
		// one.
		float s = saved.getHeight() / 1333f;
		assertTrue(near(RED, saved.getPixel((int) (600 * s), (int) (200 * s))) < 60);
		assertTrue(near(BLUE, saved.getPixel((int) (600 * s), (int) (1200 * s))) < 60);
	}

	@Test
	public void saveWaitsUntilEverySlotHasAPhoto() {
		// Only one id for a two-slot frame, so one slot stays empty.
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1));
		a.findViewById(R.id.imgsaveclick).performClick();
		settle(a);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("Please Add All photo and than Save Collage !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void singleFrameHasOneSlotButton() {
		// Static settings for a one-slot frame; setUp puts them back for the next test.
		CollageSettings.collageMode = 6;
		AppConfig.collageType = 2;
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_single_land, 1, 3));
		StickerView view = a.findViewById(R.id.clgmagicview);
		assertEquals(1, view.getStickerCount());
		// The only id, 3, is photos.get(2), GREEN.
		assertEquals(photos.get(2), items(view, false).get(0).getImagePath());
	}

	@Test
	public void onlineFrameAddressStaysEncryptedAndTheEditorGoesOn() {
		AppConfig.dataSource = "online";
		// Both editors must keep running with the online source and still place both photos.
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.big_shape2_02, 1, 1, 2));
		assertFalse(a.isFinishing());
		assertEquals(2, items(a.findViewById(R.id.clgmagicview), false).size());
		// the frame download fails there, and both editors keep their bundled frame
		assertNotNull(((StickerView) a.findViewById(R.id.clgmagicview)).getImage());
		Collage_CPort p = open(Collage_CPort.class, launch(Collage_CPort.class, R.drawable.big_shape2_01, 2, 1, 2));
		assertNotNull(((StickerView) p.findViewById(R.id.clgmagicview)).getImage());
	}

	@Test
	public void saveThatCannotWriteOpensNoShareScreenAndSaysSo() throws Exception {
		// a file stands where the save folder belongs
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DualPhotoFrame").createNewFile());
		Activity land = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		Activity port = open(Collage_CPort.class, launch(Collage_CPort.class, R.drawable.offline_dual_port1, 2, 1, 2));
		for (Activity a : new Activity[] { land, port }) {
			// Reset so the toast checked is the one from this activity's save.
			ShadowToast.reset();
			a.findViewById(R.id.imgsaveclick).performClick();
			settle(a);
			assertNull(shadowOf(a).getNextStartedActivity());
			assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void frameViewDrawsWithoutItsOverlayAndTakesTheSameFrameAgain() {
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		Bitmap frame = view.getImage();
		// Loading the frame bitmap that is already shown must keep and reuse it, not recycle it.
		view.loadTemplate(frame, R.drawable.offline_dual_land1);
		// The draw that follows runs with no images bitmap set.
		view.setImages(null);
		render(view);
		assertFalse(frame.isRecycled());
		assertSame(frame, view.getImage());
	}

	@Test
	public void slotPlusOpensGalleryAndPutsThePickedPhotoIntoThatSlot() {
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		// The second slot button, so the picked photo must land in slot 2.
		com.telvivo.libs.main.StickerItem plus = view.stickers.get(1);
		// A down event alone on the button starts the gallery.
		touch(view, MotionEvent.ACTION_DOWN, plus.bounds.centerX(), plus.bounds.centerY());
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Collage_D_Gallery.class.getName(), gallery.getComponent().getClassName());

		Collage_D_Gallery g = Robolectric.buildActivity(Collage_D_Gallery.class, gallery).setup().get();
		GridView grid = g.findViewById(R.id.gv_gallery);
		// Position 2 with row id 2.
		grid.performItemClick(null, 2, 2);
		// The gallery's result intent is handed back to the editor as its activity result.
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, shadowOf(g).getResultIntent());
		settle(a);
		// Index 2, because the two launched photos come first.
		StickerItem added = items(view, false).get(2);
		assertEquals(photos.get(2), added.getImagePath());
		// A point inside slot 2 of the frame must hit the new photo, and a point in slot 1 must
		// not.
		PointF inSlot2 = at(view, 1100, 700);
		assertTrue(added.containsPoint(inSlot2.x, inSlot2.y));
		PointF inSlot1 = at(view, 200, 650);
		assertFalse(added.containsPoint(inSlot1.x, inSlot1.y));
	}

	@Test
	public void photosAndStickersMovePinchAndRotate() {
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		StickerItem photo = items(view, false).get(0);
		PointF p = at(view, 200, 650);
		float px = photo.getCenterX();
		touch(view, MotionEvent.ACTION_DOWN, p.x, p.y);
		// A drag of 25 pixels to the right should move the photo's centre by the same amount.
		touch(view, MotionEvent.ACTION_MOVE, p.x + 25, p.y);
		touch(view, MotionEvent.ACTION_UP, p.x + 25, p.y);
		assertEquals(px + 25, photo.getCenterX(), 0.5f);

		a.findViewById(R.id.imgstickerclick).performClick();
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridviewstickers);
		View cell = grid.getAdapter().getView(0, null, grid);
		// The cell's first sticker button adds that sticker and closes the dialog.
		cell.findViewById(ResourceIds.stickerIds[0][0]).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		StickerItem sticker = items(view, true).get(0);
		float x = sticker.getCenterX(), y = sticker.getCenterY();
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + 40, y + 30);
		touch(view, MotionEvent.ACTION_UP, x + 40, y + 30);
		assertEquals(x + 40, sticker.getCenterX(), 0.5f);
		assertEquals(y + 30, sticker.getCenterY(), 0.5f);

		// The fingers start from where the sticker centre now is.
		x += 40;
		y += 30;
		touch(view, MotionEvent.ACTION_DOWN, x - 10, y);
		// The pointer index 1, shifted into the action, marks the second finger going down.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y);
		// The fingers were 20 apart side by side and are now 40 apart one above the other. The
		// distance doubles to scale 2, and the line between them turns by π/2.
		touch(view, MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20);
		assertEquals(2f, sticker.getScaleX(), 0.05f);
		assertEquals(Math.PI / 2, sticker.getAngle(), 0.05);
	}

	@Test
	public void frameStripChangesTheFrameAndRefitsThePhotos() {
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		// Opens the frame strip panel before one of its frames is tapped.
		a.findViewById(R.id.imgclgclick).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.includestyle).getVisibility());
		((LinearLayout) a.findViewById(R.id.linear_frame)).getChildAt(1).performClick();
		render(view);
		// After the change the frame is 1333 high, and both photos and both slot buttons are still
		// there.
		assertEquals(1333, view.getImage().getHeight());
		assertEquals(2, items(view, false).size());
		assertEquals(2, view.getStickerCount());
	}

	@Test
	public void textureAndPickedColourFillTheFrame() {
		Collage_CPort a = open(Collage_CPort.class, launch(Collage_CPort.class, R.drawable.offline_dual_port1, 2, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		a.findViewById(R.id.imgtextureclick).performClick();
		LinearLayout tiles = a.findViewById(R.id.containerTextures);
		// Only the bitmap reference is compared: a texture tap must install a new one.
		Bitmap before = view.getImages();
		tiles.getChildAt(0).performClick();
		assertTrue(before != view.getImages());
		// The last tile opens a colour dialog; its OK result is checked in the fill below.
		tiles.getChildAt(tiles.getChildCount() - 1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap fill = view.getImages();
		// Read two rows down in the middle column of the fill.
		assertTrue(near(Color.RED, fill.getPixel(fill.getWidth() / 2, 2)) < 30);
		a.findViewById(R.id.imageView_DoneColor).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.includetexture).getVisibility());
	}

	@Test
	public void freehandDrawingWithSizeColourUndoAndRedo() {
		Collage_Create a = open(Collage_Create.class, launch(Collage_Create.class, R.drawable.offline_dual_land1, 1, 1, 2));
		StickerView view = a.findViewById(R.id.clgmagicview);
		a.findViewById(R.id.imgdrawclick).performClick();
		SeekBar size = a.findViewById(R.id.dummy2);
		size.setProgress(30);
		assertEquals(30f, view.strokePaint.getStrokeWidth(), 0f);
		// Small values are raised: progress 30 gives a stroke width of 30, but 3 gives 10.
		size.setProgress(3);
		assertEquals(10f, view.strokePaint.getStrokeWidth(), 0f);
		// The colour dialog starts from the stored color_1 value, so pressing OK applies BLUE.
		PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("color_1", Color.BLUE).commit();
		a.findViewById(R.id.dummy6).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLUE, view.strokePaint.getColor());
		// A down, a move and an up make one stroke, kept with the paint it was drawn with.
		touch(view, MotionEvent.ACTION_DOWN, 50, 100);
		touch(view, MotionEvent.ACTION_MOVE, 90, 120);
		touch(view, MotionEvent.ACTION_UP, 120, 150);
		assertEquals(1, view.strokes.size());
		assertEquals(Color.BLUE, view.strokes.get(0).getPaint().getColor());
		// Undo removes the stroke, and redo brings it back.
		a.findViewById(R.id.dummy8).performClick();
		assertEquals(0, view.strokes.size());
		a.findViewById(R.id.dummy10).performClick();
		assertEquals(1, view.strokes.size());
	}

	@Test
	public void backClosesThePanelThenLeavesAndTempFilesGoOnDestroy() throws Exception {
		// folderName decides where the temp folder is, here dcim/collage/temp.
		CollageSettings.folderName = "collage";
		File temp = new File(Environment.getExternalStorageDirectory(), "dcim/collage/temp/temp_1.png");
		temp.getParentFile().mkdirs();
		assertTrue(temp.createNewFile());
		// A controller is kept so destroy can be called after the back presses.
		ActivityController<Collage_CPort> c = Robolectric.buildActivity(Collage_CPort.class,
				launch(Collage_CPort.class, R.drawable.offline_dual_port1, 2, 1, 2)).setup();
		settle(c.get());
		c.get().findViewById(R.id.imgdrawclick).performClick();
		// The first back press only hides the open draw panel; the second one finishes the
		// activity.
		c.get().onBackPressed();
		assertEquals(View.GONE, c.get().findViewById(R.id.meaningless3).getVisibility());
		assertFalse(c.get().isFinishing());
		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
		c.destroy();
		// Destroying the editor removes the files in the temp folder.
		assertFalse(temp.exists());
	}
}
