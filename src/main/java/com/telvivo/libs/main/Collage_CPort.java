/*
 * Builds a photo collage on a frame template drawn by StickerView and lets the user add photos,
 * stickers, text and freehand strokes. Each frame's slot centres and outline polygons come from
 * one of several tables, picked by CollageSettings.collageMode, AppConfig.dataSource and
 * AppConfig.orientation, and looked up by frameId. A tap on a slot stores its 1-based number in
 * selectedIndex and opens the gallery; the result returns through onActivityResult to loader
 * tasks, and addShapeSticker or replaceWithShape then clip the photo to that slot's outline.
 * mapRect must run before an outline is built, because it writes the scaleX and scaleY fields that
 * map table coordinates onto the view. Saving is allowed only once nextSlot exceeds the view's
 * sticker count.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.telvivo.libs.photos.Collage_Share;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sticker.widget.entity.StickerBorder;
import com.sticker.widget.entity.StickerItem;
import com.touch.gesture.TouchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Collage_CPort extends Activity implements OnClickListener, FrameSelectListener, ItemTapListener, StickerActionListener
{
	/**
	 * Per-frame slot tables. Each lookup method below reads exactly one of them, chosen by collage
	 * mode, data source and orientation.
	 */
	private CollageConfig collageConfig;
	private CollageApplication collageApp;
	private CropDataApp cropData;
	private DualPortSlotTables dualPortSlots;
	private SingleCropDataApp singleCropData;
	private DualCropDataApp dualCropData;

	/**
	 * One more than the number of photos placed by addShapeSticker. It starts at 1, rises by one
	 * per placed photo and is compared with stickerView.getStickerCount() before saving.
	 */
	int nextSlot = 1;

	private int collageType;

	int tempIndex;
	int slotCount = 1;
	/**
	 * Drawable resource id of the current frame, also used as the key into every slot table. It is
	 * 0 when the intent carries no "frame" extra.
	 */
	int frameId;

	/**
	 * Returns one element chosen uniformly at random. An empty array makes nextInt(0) throw
	 * IllegalArgumentException.
	 */
	public static int pickRandom(int[] array)
	{
		Random r = new Random();
		return array[r.nextInt(array.length)];
	}

	/**
	 * Decodes a drawable as RGB_565, which has no alpha channel and uses two bytes per pixel. With
	 * f false, inScaled is off and the bitmap keeps its stored pixel size instead of being scaled
	 * for screen density.
	 */
	private Bitmap loadBitmap(int drawableId, boolean f)
	{
		Options op = new Options();
		op.inDither = true;
		op.inPreferredConfig = Config.RGB_565;
		if (f)
		{
			op.inScaled = true;
		}
		else
		{
			op.inScaled = false;
		}
		Bitmap b = BitmapFactory.decodeResource(getResources(), drawableId, op);
		return b;
	}

	/**
	 * Display density, used to turn the 35-unit text size in addTextSticker into pixels.
	 */
	private float density;

	/**
	 * Drawable that maskDrawable stretches over the frame image to make the blurred background.
	 */
	int transparentDrawable;

	/**
	 * 1-based slot number of the slot being filled. Tables are indexed with selectedIndex - 1, so
	 * slot 2 reads row 1.
	 */
	int selectedIndex;

	Bitmap frameBitmap;

	boolean ready = true;
	boolean dirty;

	public Collage_CPort()
	{
		super();
		selectedItems = new ArrayList<Object>();
		ready = true;
		directStickerMode = false;
	}

	/**
	 * When true, onStickerResourcePicked passes the resource id to stickerView.onCountChanged
	 * instead of adding a new sticker item.
	 */
	boolean directStickerMode = false;

	private Bitmap plusBitmap;

	/**
	 * Frame-to-view scale factors. Only mapRect writes them, and the outline loops read them, so
	 * mapRect must be called first for the current frame.
	 */
	private float scaleX, scaleY;

	/**
	 * Scales to an exact size with separate x and y factors, for example 100x50 to 300x150 gives
	 * sx = sy = 3. The input bitmap is recycled, so callers must not draw it afterwards.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int widthTo, int heightTo)
	{
		int w1 = bitmap.getWidth();
		int h1 = bitmap.getHeight();
		Matrix m = new Matrix();
		float sx = ((float) widthTo / w1);
		float sy = ((float) heightTo / h1);
		m.postScale(sx, sy);
		Bitmap decoded = Bitmap.createBitmap(bitmap, 0, 0, w1, h1, m, false);
		bitmap.recycle();
		return decoded;
	}

	/**
	 * Ubhais mirrors top to bottom (y scaled by -1) and Aaadis mirrors left to right (x scaled by
	 * -1). Any other mode returns the same bitmap object. The flipped case returns a new filtered
	 * bitmap and leaves the input alone.
	 */
	public static Bitmap flipBitmap(Bitmap bitmap, FlipMode orientation)
	{
		Matrix matrix = new Matrix();
		if (orientation == FlipMode.Ubhais)
		{
			matrix.preScale(1, -1);
		}
		else if (orientation == FlipMode.Aaadis)
		{
			matrix.preScale(-1, +1);
		}
		else
		{
			return bitmap;
		}
		Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return flippedBitmap;
	}

	/**
	 * A view with no measured height is measured and laid out at origin before drawing. An already
	 * laid-out view is drawn at its current width and height. Either way the result is a new
	 * ARGB_8888 bitmap.
	 */
	public static Bitmap getBitmapFromView(View view)
	{
		Bitmap bitmap;
		if (view.getMeasuredHeight() <= 0)
		{
			// view has not been laid out yet, measure it with its wrapped size
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		}
		else
		{
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	private ArrayList<Object> selectedItems;

	private SeekBar sizeSeekBar;
	private View stylePanel;
	private View textureLayout;
	private View stickerLayout;
	StickerView stickerView;
	private TouchInfo touchInfo;
	StickerItem editingSticker;
	private View drawPanel;
	private LinearLayout textPanel;
	private LinearLayout texturesContainer;
	private LinearLayout textTypesPanel;

	/**
	 * Same decoding as loadBitmap. onFrameChanged calls it with scaling on to load the new
	 * template.
	 */
	final Bitmap loadBitmapAlt(int id, boolean b)
	{
		Options op = new Options();
		op.inDither = true;
		op.inPreferredConfig = Config.RGB_565;
		if (b)
		{
			op.inScaled = true;
		}
		else
		{
			op.inScaled = false;
		}
		Bitmap b3 = BitmapFactory.decodeResource(getResources(), id, op);
		return b3;
	}

	/**
	 * Uses Display.getSize when it exists. On platforms that lack it, the NoSuchMethodError is
	 * caught and the older getWidth/getHeight pair is used.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display)
	{
		final Point point = new Point();
		try
		{
			display.getSize(point);
		}
		catch (NoSuchMethodError ignore)
		{
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Hides the soft keyboard bound to the window that holds view.
	 */
	public static void hideKeyboard(Context con, View view)
	{
		InputMethodManager inputManager = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Display size in pixels. It is the target size for decoding photos and the base that mapRect
	 * scales against.
	 */
	private Point screenSize;

	/**
	 * Swaps the photo in the tapped slot for the image at path imag. It only replaces when the
	 * last tap, saved in touchInfo by onStickerTap, lies inside shapePath. The table lookup
	 * needs CollageSettings.collageMode 1 or 6, source "offline" or "online", and orientation 1 to 3; any other
	 * combination leaves adjust null.
	 */
	final void replaceWithShape(String imag, Path shapePath, Object item)
	{
		// Stays null if no branch below matches, and the row read after the lookup then throws
		// NullPointerException.
		float[][] adjust = null;

		if (CollageSettings.collageMode == 1)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = dualCropData.getDualRects(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = dualCropData.getDualRects(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = dualCropData.getDualRects(frameId);
				}
			}
			else if (AppConfig.dataSource.equalsIgnoreCase("online"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = collageApp.getPoints(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = dualPortSlots.getPoints(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = dualCropData.getDualRects(frameId);
				}
			}
		}
		else if (CollageSettings.collageMode == 6)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = singleCropData.getSingleRects(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = singleCropData.getSingleRects(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = singleCropData.getSingleRects(frameId);
				}
			}
			else if (AppConfig.dataSource.equalsIgnoreCase("online"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = collageConfig.getSlotPosition(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = cropData.getShapeRects(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = singleCropData.getSingleRects(frameId);
				}
			}
		}

		// Each table row holds a slot centre in frame coordinates. With zero half sizes, the rect
		// collapses to that single point.
		float x = adjust[selectedIndex - 1][0];
		float y = adjust[selectedIndex - 1][1];
		float halfWidth = 0;
		float halfHeight = 0;
		RectF rect = new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);

		Bitmap decodedBitmap = ImageLoader.loadImage(Collage_CPort.this, screenSize.x, screenSize.y, true, null, imag);
		// mapRect also refreshes scaleX and scaleY as a side effect.
		RectF r1 = mapRect(screenSize, rect);

		Region r = new Region();
		RectF bounds = new RectF();
		shapePath.computeBounds(bounds, true);
		// The region is clipped to the path's bounding box, so contains() answers whether a point
		// falls inside the slot's shape.
		r.setPath(shapePath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

		for (int i = 0; i < adjust.length; i++)
		{

			// Hit test uses the tap position stored by onStickerTap. If the tap is outside the
			// shape, nothing is replaced and the old photo stays.
			if (r.contains((int) this.touchInfo.getX(), (int) this.touchInfo.getY()))
			{
				StickerItem bi = new StickerItem(decodedBitmap, getResources());
				bi.setTargetRect(rect);
				// The old item's border carries over to the new one. When it has none,
				// stickerView.buildStateFor supplies one before the item is removed.
				StickerBorder border = ((StickerItem) item).getBorder();
				if (border == null)
				{
					border = stickerView.buildStateFor(item);
				}
				// The old photo leaves the view's list before the new one is added, so the slot
				// holds a single photo.
				stickerView.getPhoto().remove(item);

				bi.setImagePath(imag);
				bi.setSticker(false);
				bi.setSelected(false);
				stickerView.addSticker(bi);
				stickerView.applyEffect(getBaseContext(), r1, shapePath);

				if (border != null)
				{
					bi.setBorder(border);
				}
				break;
			}
		}
	}

	/**
	 * Scans every pixel and keeps the smallest and largest x and y that are not fully transparent.
	 * Example: opaque pixels only at (3,5) and (7,9) give left 3, right 7, top 5, bottom 9, so a
	 * 5x5 crop from (3,5). For a fully transparent bitmap, left stays at the width and right at 0,
	 * so width is not positive and the input is returned uncropped.
	 */
	final Bitmap cropTransparent(Bitmap b)
	{
		int leftBound, rightBound, topBound, bottomBound;

		leftBound = b.getWidth();
		rightBound = 0;
		topBound = b.getHeight();
		bottomBound = 0;

		for (int x = 0; x < b.getWidth(); x++)
		{
			for (int y = 0; y < b.getHeight(); y++)
			{
				if (b.getPixel(x, y) != Color.TRANSPARENT)
				{
					if (topBound > y)
						topBound = y;

					if (bottomBound < y)
						bottomBound = y;

					if (leftBound > x)
						leftBound = x;

					if (rightBound < x)
						rightBound = x;
				}
			}
		}

		int width = rightBound - leftBound + 1;
		int height = bottomBound - topBound + 1;

		if (width > 0 && height > 0)
		{
			b = Bitmap.createBitmap(b, leftBound, topBound, width, height);
		}

		return b;
	}

	/**
	 * Places a new photo into slot selectedIndex using that slot's outline. In both modes, any
	 * dataSource other than "offline" falls through to the orientation branches that use the
	 * online tables.
	 */
	final void addShapeSticker(String imag)
	{
		float[][] adjust = null;
		float[][][] matrixVar = null;

		if (CollageSettings.collageMode == 1)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = dualCropData.getDualRects(frameId);
					matrixVar = DualCropDataApp.getDualAreas(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = dualCropData.getDualRects(frameId);
					matrixVar = DualCropDataApp.getDualAreas(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = dualCropData.getDualRects(frameId);
					matrixVar = DualCropDataApp.getDualAreas(frameId);
				}
			}
			else if (AppConfig.orientation == 1)
			{
				adjust = collageApp.getPoints(frameId);
				matrixVar = CollageApplication.getOutlines(frameId);
			}
			else if (AppConfig.orientation == 2)
			{
				adjust = dualPortSlots.getPoints(frameId);
				matrixVar = DualPortSlotTables.getAreas(frameId);
			}
			else if (AppConfig.orientation == 3)
			{
				adjust = dualCropData.getDualRects(frameId);
				matrixVar = DualCropDataApp.getDualAreas(frameId);
			}
		}
		else if (CollageSettings.collageMode == 6)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = singleCropData.getSingleRects(frameId);
					matrixVar = SingleCropDataApp.getSingleAreas(frameId);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = singleCropData.getSingleRects(frameId);
					matrixVar = SingleCropDataApp.getSingleAreas(frameId);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = singleCropData.getSingleRects(frameId);
					matrixVar = SingleCropDataApp.getSingleAreas(frameId);
				}
			}
			else if (AppConfig.orientation == 1)
			{
				adjust = collageConfig.getSlotPosition(frameId);
				matrixVar = CollageConfig.getShapeTable(frameId);
			}
			else if (AppConfig.orientation == 2)
			{
				adjust = cropData.getShapeRects(frameId);
				matrixVar = CropDataApp.getShapeAreas(frameId);
			}
			else if (AppConfig.orientation == 3)
			{
				adjust = singleCropData.getSingleRects(frameId);
				matrixVar = SingleCropDataApp.getSingleAreas(frameId);
			}
		}
		Path path = new Path();
		float x = adjust[selectedIndex - 1][0];
		float y = adjust[selectedIndex - 1][1];
		float w = 0;
		float h = 0;
		RectF rect = new RectF(x - w, y - h, x + w, y + h);

		// Decoded at most at screen size. A null result adds nothing and leaves nextSlot
		// unchanged.
		Bitmap temp = ImageLoader.loadImage(Collage_CPort.this, screenSize.x, screenSize.y, true, null, imag);

		if (temp != null)
		{
			RectF r = mapRect(screenSize, rect);

			// Outline polygon for the chosen slot, as rows of frame-space x,y points.
			float[][] coordinates = matrixVar[selectedIndex - 1];

			// only the first point starts the outline, the rest are joined to it
			boolean shouldMove = true;

			for (int i = 0; i < coordinates.length; i++)
			{
				if (shouldMove)
				{
					if (shouldMove)
					{
						shouldMove = false;
					}
					else
					{
						shouldMove = true;
					}
					// Maps a frame point to view space, for example (100,200) with scale 0.5 and
					// imageBounds left 20, top 40 becomes (70,140).
					float mappedX = coordinates[i][0] * scaleX + stickerView.imageBounds.left;
					float mappedY = coordinates[i][1] * scaleY + stickerView.imageBounds.top;
					path.moveTo(mappedX, mappedY);
				}
				else
				{
					float mappedX = coordinates[i][0] * scaleX + stickerView.imageBounds.left;
					float mappedY = coordinates[i][1] * scaleY + stickerView.imageBounds.top;
					path.lineTo(mappedX, mappedY);
				}

			}

			// Marked as a photo rather than a sticker, so onStickerTap offers the edit dialog for
			// it and applyFrameShapes re-places it.
			StickerItem bi = new StickerItem(temp, getResources());
			bi.setTargetRect(rect);
			bi.setSticker(false);
			bi.setImagePath(imag);
			bi.setSelected(false);
			stickerView.addSticker(bi);
			stickerView.applyEffect(getBaseContext(), r, path);

			// The view receives the pre-increment value, so the first photo sends 1 and nextSlot
			// becomes 2.
			stickerView.setCount(nextSlot++);
			nextSlot = nextSlot++;

		}
	}

	/**
	 * Inflates one thumbnail per CollageApplication.defaultImages entry. Each view's id is its
	 * array index, so the shared click listener can tell which texture was picked.
	 */
	@SuppressLint("InflateParams")
	private void buildTextureList()
	{
		if (texturesContainer != null)
			texturesContainer.removeAllViews();
		LayoutInflater ld = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < CollageApplication.defaultImages.length; i++)
		{
			RelativeLayout re = (RelativeLayout) ld.inflate(R.layout.photo_f_item_v8, null);
			re.setId(i);
			re.setOnClickListener(new ImageThumbClickListener(this));
			ImageView b = (ImageView) re.findViewById(R.id.imageView9);
			b.setImageResource(CollageApplication.defaultImages[i]);
			texturesContainer.addView(re);
		}
	}

	/**
	 * Font asset path handed to TextSticker by addTextSticker.
	 */
	private String fontPath;
	String[] fontPaths = new String[]
	{ "fonts/fonts_txt_1.ttf",
					"fonts/fonts_txt_2.ttf",
					"fonts/fonts_txt_3.ttf",
					"fonts/fonts_txt_4.ttf",
					"fonts/fonts_txt_5.otf",
					"fonts/fonts_txt_6.ttf",
					"fonts/fonts_txt_7.otf",
					"fonts/fonts_txt_8.otf" };

	/**
	 * Loads the picture at path s on a background task.
	 */
	private void loadImageAsync(String s)
	{
		new LoadPictureTask(this, s).execute(s);
	}

	EditText editText;

	/**
	 * Watches text changes and focus loss on the inline text field.
	 */
	private void bindTextWatchers()
	{
		editText.addTextChangedListener(new TextChangeWatcher(this));
		editText
			.setOnFocusChangeListener(new PortFocusLostListener(this));
	}

	final void hideTextKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Screen size taken from the resources' display metrics, in pixels.
	 */
	final Point getScreenPoint()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Point size = new Point(metrics.widthPixels, metrics.heightPixels);
		return size;
	}

	/**
	 * Request code 100 comes back to onActivityResult, which hands the chosen path to
	 * LoadGalleryTask.
	 */
	private void openGallery()
	{
		Intent intent = new Intent(Collage_CPort.this, Collage_D_Gallery.class);
		startActivityForResult(intent, 100);
	}

	/**
	 * Re-places every photo StickerItem (isSticker false) into the slots of frame iid in list order. Stickers
	 * are skipped and do not use up a slot. Items beyond the frame's slot count are not re-added
	 * here.
	 */
	final void applyFrameShapes(int iid)
	{
		// Same table choice as addShapeSticker, keyed by iid instead of frameId.
		float[][] adjust = null;
		float[][][] matrixVar = null;

		if (CollageSettings.collageMode == 1)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = dualCropData.getDualRects(iid);
					matrixVar = DualCropDataApp.getDualAreas(iid);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = dualCropData.getDualRects(iid);
					matrixVar = DualCropDataApp.getDualAreas(iid);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = dualCropData.getDualRects(iid);
					matrixVar = DualCropDataApp.getDualAreas(iid);
				}
			}
			else if (AppConfig.dataSource.equalsIgnoreCase("online"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = collageApp.getPoints(iid);
					matrixVar = CollageApplication.getOutlines(iid);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = dualPortSlots.getPoints(iid);
					matrixVar = DualPortSlotTables.getAreas(iid);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = dualCropData.getDualRects(iid);
					matrixVar = DualCropDataApp.getDualAreas(iid);
				}
			}
		}
		else if (CollageSettings.collageMode == 6)
		{
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				if (AppConfig.orientation == 1)
				{
					adjust = singleCropData.getSingleRects(iid);
					matrixVar = SingleCropDataApp.getSingleAreas(iid);
				}
				else if (AppConfig.orientation == 2)
				{
					adjust = singleCropData.getSingleRects(iid);
					matrixVar = SingleCropDataApp.getSingleAreas(iid);
				}
				else if (AppConfig.orientation == 3)
				{
					adjust = singleCropData.getSingleRects(iid);
					matrixVar = SingleCropDataApp.getSingleAreas(iid);
				}
			}
			else if (AppConfig.orientation == 1)
			{
				adjust = collageConfig.getSlotPosition(iid);
				matrixVar = CollageConfig.getShapeTable(iid);
			}
			else if (AppConfig.orientation == 2)
			{
				adjust = cropData.getShapeRects(iid);
				matrixVar = CropDataApp.getShapeAreas(iid);
			}
			else if (AppConfig.orientation == 3)
			{
				adjust = singleCropData.getSingleRects(iid);
				matrixVar = SingleCropDataApp.getSingleAreas(iid);
			}
		}
		// Counts only photo items, so it is both the slot index and the table row.
		int i = 0;

		// The copy is taken before removeBackground runs, and the loop walks the copy while
		// addSticker is called on the view.
		List<Object> deepcopy = new ArrayList<Object>(stickerView.getPhoto());

		stickerView.removeBackground();

		for (Iterator<?> iterator = deepcopy.iterator(); iterator.hasNext();)
		{
			Object object = iterator.next();

			if (object instanceof StickerItem)
			{
				StickerItem be = (StickerItem) object;
				if (be.isSticker())
				{
					continue;
				}
				// Example: a two-slot frame with items [photo A, sticker S, photo B, photo C] puts
				// A in slot 0 and B in slot 1, skips S, and leaves C unplaced.
				if (i < matrixVar.length)
				{
					float x = adjust[i][0];
					float y = adjust[i][1];
					float halfWidth = 0;
					float halfHeight = 0;
					RectF rect = new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
					// Mapping here also resets scaleX and scaleY for the new frame before the
					// outline points use them.
					RectF r = mapRect(screenSize, rect);

					Path path = new Path();
					boolean shouldMove = true;

					float[][] coordinates = matrixVar[i];

					for (int j = 0; j < coordinates.length; j++)
					{

						if (shouldMove)
						{
							if (shouldMove)
							{
								shouldMove = false;
							}
							else
							{
								shouldMove = true;
							}
							float mappedX = coordinates[j][0] * scaleX + stickerView.imageBounds.left;
							float mappedY = coordinates[j][1] * scaleY + stickerView.imageBounds.top;
							path.moveTo(mappedX, mappedY);
						}
						else
						{
							float mappedX = coordinates[j][0] * scaleX + stickerView.imageBounds.left;
							float mappedY = coordinates[j][1] * scaleY + stickerView.imageBounds.top;
							path.lineTo(mappedX, mappedY);
						}

					}

					be.setTargetRect(r);
					be.setSelected(false);
					stickerView.addSticker(be);
					stickerView.applyEffect(getBaseContext(), r, path);

					stickerView.invalidate();

					i++;
				}
			}
		}
	}

	/**
	 * Formats the colour as uppercase hex with at least six digits. Because the alpha byte is
	 * kept, opaque 0xFF112233 prints as "#FF112233".
	 */
	private String toHex(int color)
	{
		int argb = color;
		argb &= 0xFFFFFFFF;
		String s = String.format("#%06X", argb);
		return s;
	}

	MyEditText textInput;

	/**
	 * Always turns off drawing mode, then closes only the first visible panel in the order text,
	 * draw, texture, sticker, text types, style. The activity finishes only when none of them is
	 * shown.
	 */
	private void handleBack()
	{
		stickerView.setEditable(false);
		if (textPanel.isShown())
		{
			textPanel.setVisibility(View.GONE);
		}
		else if (drawPanel.isShown())
		{
			drawPanel.setVisibility(View.GONE);
		}
		else if (textureLayout.isShown())
		{
			textureLayout.setVisibility(View.GONE);
		}
		else if (stickerLayout.isShown())
		{
			stickerLayout.setVisibility(View.GONE);
		}
		else if (textTypesPanel.isShown())
		{
			textTypesPanel.setVisibility(View.GONE);
		}
		else if (stylePanel.isShown())
		{
			stylePanel.setVisibility(View.GONE);
		}
		else
		{
			super.onBackPressed();
		}
	}

	public void onClickBack(View view)
	{
		handleBack();
	}

	Bitmap cachedBitmap;

	/**
	 * Renders the collage at the view's current size. The view must already be laid out, or
	 * createBitmap gets a zero size and throws.
	 */
	final Bitmap captureStickerView()
	{
		Bitmap bmp = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// the slot buttons stay out of the saved picture
		stickerView.locked = true;
		stickerView.draw(canvas);
		stickerView.locked = false;
		return bmp;
	}

	Dialog textDialog;

	ImageView keyboardIcon;

	ImageView fontIcon;

	ImageView colorIcon;

	ImageView textureIcon;

	ImageView alignIcon;

	ImageView doneIcon;

	GridView fontGrid;

	FontAdapter fontAdapter;

	ColorAdapter colorAdapter;

	GridView colorGrid;

	BackgroundAdapter backgroundAdapter;

	GridView freeColorGrid;

	LinearLayout textColorLayout;

	private SeekBar opacitySeekBar;

	int textBackgroundColor;

	// Text alignment step of the text dialog: 1 centre (the dialog opens centred), 2 left, 3 right.
	int alignMode = 1;

	/**
	 * Opens the full-screen text editor. The option grid takes half the screen height, and the
	 * input starts centred, matching alignMode 1. Each icon gets its own listener, and the soft
	 * keyboard is forced open at the end.
	 */
	private void showTextDialog()
	{
		textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.e_f_dialog_text_port);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();

		RelativeLayout relGrid = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);

		relGrid.getLayoutParams().height = CollageSettings.screenHeight / 2;

		keyboardIcon = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
		fontIcon = (ImageView) textDialog.findViewById(R.id.imgfont);
		colorIcon = (ImageView) textDialog.findViewById(R.id.imgcolor);
		textureIcon = (ImageView) textDialog.findViewById(R.id.imgtexture);
		alignIcon = (ImageView) textDialog.findViewById(R.id.imgalighment);

		doneIcon = (ImageView) textDialog.findViewById(R.id.imgtextdones);

		textInput = (MyEditText) textDialog.findViewById(R.id.customedittext);
		textInput.setOnFocusChangeListener(new EditFocusListener(this));
		textInput.requestFocus();

		fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);
		colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);
		freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
		textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);

		opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);

		textInput.setGravity(Gravity.CENTER);

		opacitySeekBar.setOnSeekBarChangeListener(new BackgroundAlphaListener(this));

		doneIcon.setOnClickListener(new TextConfirmListener(this));

		textureIcon.setOnClickListener(new PortTextureTabListener(this));

		alignIcon.setOnClickListener(new AlignmentCycleListener(this));

		colorIcon.setOnClickListener(new PortColorTabListener(this));

		fontIcon.setOnClickListener(new GridTabListener(this));

		keyboardIcon.setOnClickListener(new KeyboardShowListener(this));

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	private Dialog stickerDialog;

	private GridView stickerGrid;
	private StickerAdapter stickerAdapter;

	/**
	 * The grid lists the first sticker set. A pick returns through onStickerResourcePicked, which
	 * closes this dialog.
	 */
	private void showStickerDialog()
	{
		stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.photo_f_dialog_sticker);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);
		stickerAdapter = new StickerAdapter(Collage_CPort.this, R.layout.photo_f_item_v5, ResourceIds.stickerIds[0], this);
		stickerGrid.setAdapter(stickerAdapter);
		stickerAdapter.setStickerIds(ResourceIds.stickerIds[0]);

		stickerDialog.show();
	}

	private InterstitialAd interstitialAd;

	/**
	 * Shows the interstitial only if one has finished loading; otherwise nothing happens.
	 */
	private void showAd()
	{

		if (interstitialAd != null && interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

	/**
	 * interstitialAd must already exist, which onCreate ensures. The child-directed request
	 * configuration is set before MobileAds is initialised and before the ad request is sent.
	 */
	private void loadAds()
	{

		if (!interstitialAd.isLoaded())
		{

			RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
							.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
							.build();

			MobileAds.setRequestConfiguration(requestConfiguration);
			MobileAds.initialize(Collage_CPort.this, new AdsInitListener(this));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Stretches the drawable over a bitmap the size of the frame image. Each pixel whose frame
	 * value is exactly 0 (fully transparent) is then cleared. Example: frame pixel 0 gives output
	 * 0, while opaque black 0xFF000000 is not 0 and keeps the mask colour.
	 */
	protected Bitmap maskDrawable(int maskDrawable)
	{

		Bitmap pic = stickerView.getImage();

		int width = pic.getWidth();

		Rect dst;
		Bitmap piece;

		Rect dst1 = new Rect(0, 0, width, pic.getHeight());
		BitmapDrawable bd1 = (BitmapDrawable) getResources().getDrawable(maskDrawable);

		dst = dst1;
		piece = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);

		Canvas cnv = new Canvas(piece);
		bd1.setBounds(dst);
		bd1.draw(cnv);

		int[] NativeBitmap = new int[dst.width() * dst.height()];
		int[] NativeMap = new int[dst.width() * dst.height()];
		pic.getPixels(NativeBitmap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		piece.getPixels(NativeMap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		for (int i = 0; i < dst.width() * dst.height(); i++)
		{
			if (NativeBitmap[i] == 0)
				NativeMap[i] = 0;
		}
		piece.setPixels(NativeMap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		return piece;
	}

	/**
	 * extractAlpha with a SOLID blur of radius 15 gives a widened silhouette. The offset it
	 * returns places that silhouette relative to the source. It is painted black, and the original
	 * is drawn on top. The output keeps the input size, so any halo past the edges is cut off.
	 */
	public Bitmap blurOutline(Bitmap bitmap)
	{

		Bitmap blur = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas blurCanvas = new Canvas(blur);

		blurCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter(new BlurMaskFilter(15, Blur.SOLID));

		int[] offset = new int[2];
		Bitmap alpha = bitmap.extractAlpha(blurPaint, offset);

		Paint shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		blurCanvas.drawBitmap(alpha, offset[0], offset[1], shadowPaint);

		alpha.recycle();

		blurCanvas.drawBitmap(bitmap, 0, 0, null);

		return blur;
	}

	/**
	 * Scale is (screen size minus twice the image inset) divided by the frame bitmap size.
	 * Example: a 1080x1920 screen, imageBounds left 40 and top 160, and a 1000x1600 bitmap give
	 * 1000/1000 and 1600/1600, so both scales are 1.0. Left and top then add the left and top
	 * insets, while right and bottom add imageBounds.right and imageBounds.bottom. The result also
	 * overwrites scaleX and scaleY.
	 */
	public RectF mapRect(Point point, RectF rect)
	{
		RectF r = new RectF();
		Bitmap bmp = stickerView.getImage();

		float scaleWtVar = point.x;
		float scaleHtVar = point.y;

		int h = (int) (bmp.getHeight() / 1);

		int w = (int) (bmp.getWidth() / 1);

		float newHeight = (int) ((scaleHtVar - stickerView.imageBounds.top * 2));
		float newWidth = (int) ((scaleWtVar - stickerView.imageBounds.left * 2));

		float scaleHeight = 1 * newHeight / h;
		float scaleWidth = 1 * newWidth / w;

		scaleX = scaleWidth;
		scaleY = scaleHeight;

		float left = rect.left;
		float right = rect.right;
		float top = rect.top;
		float bottom = rect.bottom;

		left = left * scaleX + stickerView.imageBounds.left;
		top = top * scaleY + stickerView.imageBounds.top;
		right = right * scaleX + stickerView.imageBounds.right;
		bottom = bottom * scaleY + stickerView.imageBounds.bottom;

		r.set(left, top, right, bottom);
		return r;
	}

	/**
	 * Reads the file-path column of the first row that the media store returns for the URI.
	 */
	public String getRealPath(Uri contentUri)
	{
		String[] proj =
		{ MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * secondColorMode picks the "color_2" key used for text, and otherwise the "color_1" key,
	 * which onCreate reads as the brush stroke colour. ColorPreferenceListener gets the
	 * preferences so it can store the chosen colour.
	 */
	public void openColorPicker()
	{

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int defaultColor;
		if (secondColorMode)
		{
			defaultColor = prefs.getInt("color_2", -845543);
		}
		else
		{
			defaultColor = prefs.getInt("color_1", -845543);
		}

		AmbilWarnaDialog colorPickerDialogfill = new AmbilWarnaDialog(this, defaultColor, true, new ColorPreferenceListener(this, prefs));
		colorPickerDialogfill.show();
	}

	boolean secondColorMode;

	/**
	 * Records which slot was tapped, closes the text and draw panels and turns drawing off, then
	 * opens the gallery.
	 */
	@Override
	public void onFrameSelected(int position, int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
		textPanel.setVisibility(View.GONE);
		drawPanel.setVisibility(View.GONE);
		stickerView.setEditable(false);
		openGallery();
	}

	@Override
	public void onFontSelected(Object font)
	{
		// font.toString() must be an asset path such as an entry of fontPaths; createFromAsset
		// throws if it is missing.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), font.toString());
		textInput.setTypeface(typeFace);
	}

	/**
	 * Photo items (isSticker false) get the edit dialog (flip, filter, change photo). Anything else,
	 * including stickers and text items and non-StickerItem stickers, gets a delete confirmation. touchInfo
	 * is kept for the slot hit test in replaceWithShape.
	 */
	@Override
	public void onStickerTap(Object item, TouchInfo info, int index)
	{
		if (item != null)
		{
			if (item instanceof StickerItem && !((StickerItem) item).isSticker())
			{
				editingSticker = (StickerItem) item;
				// Kept only on the photo branch, because replaceWithShape hit-tests against it
				// when the photo is changed.
				touchInfo = info;
				final Dialog dialog = new Dialog(Collage_CPort.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.photo_f_dialog_edit);
				dialog.setCancelable(false);
				dialog.show();

				final LinearLayout effectLay = (LinearLayout) dialog.findViewById(R.id.linear_effect);
				final LinearLayout changeLay = (LinearLayout) dialog.findViewById(R.id.linear_changephoto);
				LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.layoutcancel);
				cancel.setOnClickListener(new DismissDialogListener(this, dialog));

				LinearLayout flipLay = (LinearLayout) dialog.findViewById(R.id.linear_flip);
				flipLay.setOnClickListener(new FlipPhotoListener(this, dialog, item));

				effectLay.setOnClickListener(new OpenFilterListener(this, dialog, item));

				changeLay.setOnClickListener(new EditChangePhotoClick(this, dialog));
			}
			else
			{
				deleteBuilder = new AlertDialog.Builder(Collage_CPort.this);
				deleteBuilder.setMessage("Are you sure want to Delete ?");
				deleteBuilder.setCancelable(true);
				deleteBuilder.setPositiveButton("Yes",
								new PortRemoveItemListener(this, item));
				deleteBuilder.setNegativeButton("No", new PortDialogCancelListener(this));

				AlertDialog deleteAlert = deleteBuilder.create();
				deleteAlert.show();

			}
		}
	}

	private AlertDialog.Builder deleteBuilder;

	/**
	 * A null path does nothing. Otherwise the share screen is told not to show ads itself, and
	 * this activity tries its own interstitial right after starting it.
	 */
	void openShare(String path)
	{
		Intent intent = new Intent(Collage_CPort.this, Collage_Share.class);
		if (path != null)
		{
			intent.putExtra("iimage", path);
			intent.putExtra("folder", getString(R.string.saved_dir));
			intent.putExtra("should_show_ads", false);
			intent.putExtra("show_inter_ad", false);
			startActivity(intent);
			showAd();
		}
	}

	/**
	 * The colour fill gets the same zero-pixel
	 * masking as maskDrawable.
	 */
	protected Bitmap fillWithColor(int color)
	{

		Bitmap pic = stickerView.getImage();

		int width = pic.getWidth();

		Rect dst;
		Bitmap piece;

		Rect dst1 = new Rect(0, 0, width, pic.getHeight());

		dst = dst1;
		piece = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);

		Canvas cnv = new Canvas(piece);
		// Solid fill over the whole frame-sized bitmap, before the zero-pixel clearing below.
		cnv.drawColor(color);

		int[] NativeBitmap = new int[dst.width() * dst.height()];
		int[] NativeMap = new int[dst.width() * dst.height()];
		pic.getPixels(NativeBitmap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		piece.getPixels(NativeMap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		for (int i = 0; i < dst.width() * dst.height(); i++)
		{
			if (NativeBitmap[i] == 0)
				NativeMap[i] = 0;
		}
		piece.setPixels(NativeMap, 0, dst.width(), 0, 0, dst.width(), dst.height());
		return piece;
	}

	/**
	 * Empty text only shows a toast. Otherwise a text sticker in the "color_2" colour is placed
	 * near the screen centre. Example: on 1080x1920 with density 3, textSize is 105, giving a rect
	 * from (330,910) to (640,960).
	 */
	public void addTextSticker()
	{
		stickerView.setEditable(false);
		String txt = editText.getText().toString();
		if (TextUtils.isEmpty(txt))
		{
			Toast toast = Toast.makeText(this, "Please Add " + "Text", Toast.LENGTH_SHORT);
			toast.show();
		}
		else
		{

			int cx = screenSize.x / 2;
			int cy = screenSize.y / 2;
			int width = 100;
			Resources res = getResources();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int color = prefs.getInt("color_2", -845543);
			int textSize = (int) (35 * density);
			textSticker = new TextSticker(txt, fontPath, textSize, color, toHex(color), res, getBaseContext());
			textSticker.setSelected(true);
			textSticker.setBorderEnabled(true);
			stickerView.addSticker(textSticker);
			stickerView.applyEffect(this, new RectF((float) cx - textSize * 2, cy - 50, cx + width, cy), null);
			stickerView.invalidate();
		}
	}

	TextSticker textSticker;

	/**
	 * Outside direct mode, the resource is decoded, enlarged three times (80x60 becomes 240x180)
	 * and marked as a sticker. That makes taps offer deletion and applyFrameShapes skip it.
	 * stickerDialog must already exist, so showStickerDialog has to have run.
	 */
	@Override
	public void onStickerResourcePicked(int resId)
	{
		if (directStickerMode)
		{
			stickerView.onCountChanged(resId);
		}
		else
		{

			Bitmap b = BitmapFactory.decodeResource(getResources(), resId);
			Bitmap adjusted = scaleBitmap(b, b.getWidth() * 3, b.getHeight() * 3);
			StickerItem sbi = new StickerItem(adjusted, getResources());
			stickerView.addSticker(sbi);
			sbi.setSelected(false);
			sbi.setSticker(true);
			stickerView.applyFlip(this, true, new int[]
			{ stickerView.getImage().getWidth(), stickerView.getImage().getHeight() });

			if (stickerDialog.isShowing())
			{
				stickerDialog.dismiss();
			}
		}
		stickerView.invalidate();
	}

	/**
	 * Deletes the temp folder under external storage dcim/<folderName>/temp. Any exception is
	 * swallowed, so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy()
	{
		try
		{
			String backDir = "";
			backDir = Environment.getExternalStorageDirectory() + "/dcim/" + CollageSettings.folderName + "/" + "temp";
			TempFileCleaner.clean(backDir);
		}
		catch (Exception e)
		{
		}
		super.onDestroy();

	}

	/**
	 * Re-selecting the current frame does nothing. frameId is updated before applyFrameShapes,
	 * because that method reads the tables by id.
	 */
	@Override
	public void onFrameChanged(final int index)
	{

		if (frameId != index)
		{
			frameId = index;
			stickerView.loadTemplate(loadBitmapAlt(frameId, true), frameId);
			stickerView.setImages(blurOutline(maskDrawable(transparentDrawable)));
			applyFrameShapes(frameId);
			stickerView.invalidate();
		}
	}

	@Override
	public void onTextColorPicked(int color)
	{

		// This colour value acts as a marker that opens a free colour picker instead of applying a
		// colour.
		if (Color.parseColor("#123123") == color)
		{
			AmbilWarnaDialog colorPickerDialogfill = new AmbilWarnaDialog(this, Color.RED, true, new TextColorPickListener(this));
			colorPickerDialogfill.show();
		}
		else
		{
			textInput.setTextColor(color);
		}
	}

	@Override
	public void onTextBackgroundPicked(int color)
	{

		// One marker colour opens the free picker, another clears the background to fully
		// transparent, and any other colour is applied directly. The opacity bar is reset to full
		// in every case.
		if (Color.parseColor("#f2f1f0") == color)
		{
			AmbilWarnaDialog colorPickerDialogfill = new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorPickListener(this));
			colorPickerDialogfill.show();
		}
		else if (Color.parseColor("#123123") == color)
		{
			textBackgroundColor = 0;
			textInput.setBackgroundColor(0);
		}
		else
		{
			textBackgroundColor = color;
			textInput.setBackgroundColor(color);

		}
		opacitySeekBar.setProgress(255);
	}

	Uri imageUri;

	ProgressDialog progressDialog, loadDialog;
	String pendingPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		// Handled before the switch and separately from it. A URI that resolves to a file path is
		// loaded asynchronously.
		if (requestCode == 9072)
		{
			if (resultCode == RESULT_OK)
			{
				if (result != null)
				{
					imageUri = result.getData();
					try
					{
						String path = UriPathResolver.resolve(getApplicationContext(), imageUri);
						if (path != null)
						{
							loadImageAsync(path);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();

					}
				}
			}
		}

		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			// Result of openGallery. The chosen "path" extra is loaded by LoadGalleryTask.
			case 100:

				if (resultCode == RESULT_OK)
				{
					if (result != null)
					{
						if (result.getStringExtra("path") != null)
						{
							new LoadGalleryTask(this).execute(result.getStringExtra("path"));
						}
					}
				}
				break;
			// The "savepath" extra is loaded by LoadPhotoTask. A missing bundle only prints the
			// exception.
			case 101:
				try
				{
					Bundle b = result.getExtras();
					String st = b.getString("savepath");
					if (st != null)
					{
						new LoadPhotoTask(this, st).execute(st);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case 200:
				boolean flag = result != null ? (result.getExtras() != null ? result.getExtras().getBoolean("bitmapchanged") : true) : true;
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		handleBack();
	}

	/**
	 * Each toolbar button toggles its own panel and hides the others. Only the drawing controls
	 * (draw, undo, redo, brush size, brush colour) turn editing on.
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View view)
	{
		if (view.getId() == R.id.imgdrawclick)
		{

			if (drawPanel.isShown())
			{
				stickerView.setEditable(false);
				drawPanel.setVisibility(View.GONE);
			}
			else
			{
				stickerView.setEditable(true);
				textPanel.setVisibility(View.GONE);
				textureLayout.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);
				textTypesPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.VISIBLE);

				drawPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.album_bottom));
			}
		}
		else if (view.getId() == R.id.imgstickerclick)
		{
			stickerView.setEditable(false);
			if (stickerLayout.getVisibility() == View.VISIBLE)
			{
				stickerLayout.setVisibility(View.GONE);
			}
			else
			{
				textPanel.setVisibility(View.GONE);
				textTypesPanel.setVisibility(View.GONE);
				textureLayout.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);

				showStickerDialog();

			}
		}
		else if (view.getId() == R.id.imageViewDoneEmoji)
		{
			stickerLayout.setVisibility(View.GONE);
		}
		else if (view.getId() == R.id.imgclgclick)
		{
			stickerView.setEditable(false);
			if (stylePanel.getVisibility() == View.VISIBLE)
			{
				stylePanel.setVisibility(View.GONE);
			}
			else
			{
				textPanel.setVisibility(View.GONE);
				textTypesPanel.setVisibility(View.GONE);
				textureLayout.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);

				stylePanel.setVisibility(View.VISIBLE);
				stylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.album_bottom));
			}

		}
		else if (view.getId() == R.id.imgtextureclick)
		{
			stickerView.setEditable(false);
			if (textureLayout.getVisibility() == View.VISIBLE)
			{
				textureLayout.setVisibility(View.GONE);
			}
			else
			{
				textureLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.album_bottom));
				textPanel.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);
				textTypesPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				textureLayout.setVisibility(View.VISIBLE);
				drawPanel.setVisibility(View.GONE);
			}

		}
		else if (view.getId() == R.id.imageView_DoneColor)
		{
			textureLayout.setVisibility(View.GONE);
		}
		else if (view.getId() == R.id.imgtextclick)
		{
			stickerView.setEditable(false);
			if (textPanel.getVisibility() == View.VISIBLE)
			{
				textPanel.setVisibility(View.GONE);
			}
			else
			{
				textTypesPanel.setVisibility(View.GONE);
				textureLayout.setVisibility(View.GONE);
				stickerLayout.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);

				showTextDialog();
			}

		}
		else if (view.getId() == R.id.dummy8)
		{

			stickerView.setEditable(true);
			stickerView.undo();

		}
		else if (view.getId() == R.id.dummy10)
		{

			stickerView.setEditable(true);
			stickerView.redo();

		}
		else if (view.getId() == R.id.dummy12)
		{

			stickerView.setEditable(false);
			if (drawPanel.isShown())
			{
				drawPanel.setVisibility(View.GONE);
			}

		}
		else if (view.getId() == R.id.dummy4)
		{

			stickerView.setEditable(true);
			if (sizeSeekBar.isShown())
			{
				sizeSeekBar.setVisibility(View.INVISIBLE);
			}
			else
			{
				sizeSeekBar.setVisibility(View.VISIBLE);
			}
		}
		else if (view.getId() == R.id.dummy6)
		{
			stickerView.setEditable(true);
			secondColorMode = false;
			openColorPicker();
		}

		else if (view.getId() == R.id.imageViewDone)
		{

			addTextSticker();
			textPanel.setVisibility(View.INVISIBLE);
			textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.album_top));
			textTypesPanel.setVisibility(View.VISIBLE);

		}
		else if (view.getId() == R.id.colorText)
		{
			stickerView.setEditable(false);
			secondColorMode = true;
			openColorPicker();
		}
		else if (view.getId() == R.id.imgtextdoning)
		{
			textTypesPanel.setVisibility(View.GONE);
		}
		else if (view.getId() != R.id.imgphototext && view.getId() == R.id.imgsaveclick)
		{
			try
			{
				// every slot must hold a photo before the collage can be saved
				if (nextSlot > stickerView.getStickerCount())
				{
					new SaveJpegTask(this).execute();
				}
				else
				{
					Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{

			}
		}
	}

	long[] idList;

	/**
	 * Setup order matters: screenSize and the slot tables exist before any loader task starts, and
	 * stickerView is found before the masked background is built from its image. The "frame" extra
	 * also sets collageType from "type".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_f_main);

		screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());

		textBackgroundColor = 0;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_fullscreen));

		loadAds();

		collageApp = new CollageApplication();

		dualPortSlots = new DualPortSlotTables();

		dualCropData = new DualCropDataApp();

		collageConfig = new CollageConfig();

		cropData = new CropDataApp();

		singleCropData = new SingleCropDataApp();

		stylePanel = findViewById(R.id.includestyle);

		frameId = 0;

		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			if (extras.containsKey("frame"))
			{
				collageType = extras.getInt("type");
				frameId = extras.getInt("frame");
			}
		}

		stickerView = (StickerView) findViewById(R.id.clgmagicview);
		stickerView.setOnTapListener(this);
		stickerView.setOnButtonClickListener(this);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int tempStrokeColor = prefs.getInt("color_1", -845543);
		stickerView.setStrokeColor(tempStrokeColor);
		sizeSeekBar = (SeekBar) findViewById(R.id.dummy2);

		sizeSeekBar.setMax(50);
		sizeSeekBar.setProgress(10);

		sizeSeekBar.setOnSeekBarChangeListener(new PortBrushSizeListener(this));

		textureLayout = findViewById(R.id.includetexture);
		stickerLayout = findViewById(R.id.includesticker);
		textTypesPanel = (LinearLayout) findViewById(R.id.includestickertexttypes);
		texturesContainer = (LinearLayout) findViewById(R.id.containerTextures);
		buildTextureList();
		textureLayout.setVisibility(View.GONE);

		drawPanel = findViewById(R.id.meaningless3);

		// Measured again after the views are bound. reset() and photo decoding both rely on this
		// size.
		screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());

		plusBitmap = loadBitmap(R.drawable.frame_btn_plus, false);

		if (frameId != 0)
		{
			frameBitmap = loadBitmap(frameId, false);
			stickerView.setImage(frameBitmap);
			stickerView.invalidate();
		}

		editText = (EditText) findViewById(R.id.textEdit);
		bindTextWatchers();

		selectedItems.clear();

		textPanel = (LinearLayout) findViewById(R.id.incudetext);
		textPanel.setVisibility(View.INVISIBLE);

		stickerView.reset(frameId, plusBitmap, screenSize);

		density = getResources().getDisplayMetrics().density;

		// Both branches assign transsample, so the background mask uses that drawable whatever
		// pickRandom returns.
		transparentDrawable = pickRandom(CollageApplication.defaultImages);

		if (transparentDrawable == R.drawable.txt_view12)
		{
			transparentDrawable = R.drawable.transsample;
		}
		else
		{
			transparentDrawable = R.drawable.transsample;
		}

		stickerView.setImages(blurOutline(maskDrawable(transparentDrawable)));
		stickerView.invalidate();

		StickerGridBuilder.populateStickers(this, (LinearLayout) findViewById(R.id.linear_frame), this, collageType);

		idList = getIntent().getExtras().getLongArray("photo_id_list");

		// Slot 1 is the default target until the user taps a slot.
		selectedIndex = 1;

		stickerView.setEditable(false);
		new LoadGalleryRefreshTask(this).execute("lala");

		try
		{
			// Offline data loads the first frame locally. Online data downloads
			// AppConfig.firstFramePath only when a network is available, and otherwise shows a
			// toast. Any exception here is ignored.
			if (AppConfig.dataSource.equalsIgnoreCase("offline"))
			{
				new LoadBitmapTask(this).execute("");
			}
			else if (AppConfig.dataSource.equalsIgnoreCase("online"))
			{
				if (AppConfig.isNetworkAvailable(getApplicationContext()))
				{
					new DownloadImageTask(this).execute(AppConfig.firstFramePath);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Please check your connection !!!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch (Exception e)
		{
		}
	}

}
