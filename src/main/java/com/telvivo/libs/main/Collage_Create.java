/*
 * Runs the collage editor screen: it loads a frame template into StickerView, fills the template's
 * slots with picked photos clipped to each slot's outline, and lets the user add image stickers,
 * text and drawing before saving and sharing. Slot positions and outlines come from one of several
 * tables, chosen by CollageSettings.collageMode, AppConfig.dataSource ("offline" or "online") and
 * AppConfig.orientation, and keyed by frameIndex. mapToCanvas converts template coordinates to
 * screen coordinates and also stores scaleX and scaleY, which the outline-building loops read, so
 * it has to run before any slot path is built. Tapping a slot records the 1-based selectedIndex
 * and opens the gallery, and the chosen path comes back through onActivityResult. stickerCounter
 * counts placed photos and decides whether saving is allowed.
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
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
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
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.ResourceIds;
import com.touch.gesture.TouchInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.sticker.widget.entity.StickerBorder;
import com.sticker.widget.entity.StickerItem;

import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * StickerView reports taps and button presses back through these interfaces, because onCreate
 * registers this activity as both its tap listener and its button click listener.
 */
public class Collage_Create extends Activity implements View.OnClickListener,FrameSelectListener,StickerTapListener,StickerActionListener {
	
	boolean enabled = true;
	/**
	 * Set in onCreate only when a non-zero frame id arrives in the intent, and then shown as the
	 * view's image.
	 */
	Bitmap frameBitmap;
	StickerView stickerView;
	int resIndex;
	String imagepath;
	int currentPage = 1;
	private View stickersLayout;
	
	private EditText text1;
	MyEditText textevents;
	/**
	 * Display size in pixels, taken from getDisplaySize. It is the canvas size passed to
	 * mapToCanvas and the bound passed to ImageLoader.loadImage.
	 */
	private Point size;
	Dialog text;
	private SeekBar seekbar2;
	
	private AlertDialog.Builder alertDialog;
	/**
	 * Holds the frame's drawable resource id (0 when the intent gives none). The same value is
	 * decoded as the template bitmap and passed as the key to every slot table lookup.
	 */
	int frameIndex;
	/**
	 * Request codes matched in onActivityResult; REQUEST_PICKPHOTO is tested on its own before the
	 * switch and has no case in it.
	 */
	private static final int REQUEST_GALLERY = 100;
	private static final int REQUEST_PICKPHOTO = 9072;
	private static final int REQUEST_GALLERY_PHOTO = 101;
	private static final int REQUEST_TUNE = 200;

	/**
	 * Starts as transparent in onCreate and is updated whenever the text background colour
	 * changes.
	 */
	int textBackgroundColor;
	private LinearLayout stickerTextPanel;
	GridView gridlayoutcolor;
	GridView fontGrid;
	FontAdapter fontAdapter;
	ColorAdapter colorAdapter;
	BackgroundAdapter freeColorAdapter;

	ImageView keyboard,font,color,texture, alignment,done;
	// Text alignment step of the text dialog: 1 centre (the dialog opens centred), 2 left, 3 right.
	int alignMode = 1;
	
	GridView freecolor;
	LinearLayout layoutcolors;
	boolean dirty;
	Bitmap cachedBitmap;
	
	private Bitmap plusIcon;
	
	/**
	 * Touch position saved by onStickerTap; replaceStickerPhoto only swaps the photo when this
	 * point lies inside the slot outline.
	 */
	private TouchInfo markerpos;
	
	/**
	 * Slot tables created in onCreate. Which one is read depends on the collage mode, data source
	 * and orientation.
	 */
	private CollageApplication collageApp;
	private DualCropDataApp dualCropRects;
	private CollageConfig collageConfiguration;
	private CropDataApp onlineRects;
	private SingleCropDataApp singleCropRects;
	
	/**
	 * Asset paths of the bundled typefaces, in the form createFromAsset expects.
	 */
	String[] fontList = { "fonts/fonts_txt_1.ttf", "fonts/fonts_txt_2.ttf",
			"fonts/fonts_txt_3.ttf", "fonts/fonts_txt_4.ttf",
			"fonts/fonts_txt_5.otf", "fonts/fonts_txt_6.ttf",
			"fonts/fonts_txt_7.otf", "fonts/fonts_txt_8.otf" };
	private DualPortSlotTables dualPortSlots;
	private EditText textEdit;
	private TextSticker textSticker;
	
	private String fontPath;
	/**
	 * Display density, used to turn the 35 dp default text size into pixels.
	 */
	private float density;
	
	StickerItem sticker;
	private View texturePanel;
	private View drawPanel;
	private View stylePanel;
	Uri uri;
	private SeekBar sizeSeekBar;
	private Dialog stickerDialog;
	private StickerAdapter stickerAdapter;
	private GridView stickerGrid;
	/**
	 * 1-based slot number: slot 1 reads entry 0 of the points and outline tables. onCreate sets it
	 * to 1 and onFrameSelected overwrites it.
	 */
	int selectedIndex;
	private ArrayList selectedItems = new ArrayList();
	private LinearLayout textPanel;
	/**
	 * Written by mapToCanvas and read when outline points are scaled into screen coordinates.
	 */
	private float scaleY;
	private float scaleX;
	private InterstitialAd mInterstitialAd;
	private LinearLayout textureContainer;
	/**
	 * Read from the "type" extra and passed to StickerGridBuilder when the frame strip is filled.
	 */
	private int collageType;
	/**
	 * Read from the "photo_id_list" extra in onCreate; getLongArray leaves it null when that key
	 * is missing.
	 */
	long photoIds[];
	public Collage_Create() {
		super();
		this.selectedItems = new ArrayList();
		this.enabled = true;
		this.useDirectStickers = false;	
	}
	/**
	 * Drawable that maskWithDrawable stretches over the template to build the shaded backing
	 * layer.
	 */
	int backgroundResId;
	
	
	/**
	 * When true, onStickerSelected passes the id to stickerView.onCountChanged instead of decoding
	 * a sticker bitmap.
	 */
	boolean useDirectStickers = false;
	ProgressDialog downloadProgress;
	ProgressDialog loadProgress;
	
	/**
	 * Starts at 1 and goes up by one for each photo addPhotoSticker places. Save is allowed only
	 * once it exceeds stickerView.getStickerCount().
	 */
	private int stickerCounter=1;

	/**
	 * Picks one element uniformly at random; an empty array makes nextInt(0) throw
	 * IllegalArgumentException.
	 */
	public static int randomChoice(int[] options) {
	    return options[new Random().nextInt(options.length)];
	}


	/**
	 * RGB_565 uses two bytes per pixel and drops alpha. scale2x is passed as inScaled: true lets
	 * BitmapFactory scale to the screen density, and false keeps the stored pixel size.
	 */
	private Bitmap decodeResourceBitmap(int resId, boolean scale2x) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inScaled = scale2x;
		
		return BitmapFactory.decodeResource(getResources(), resId, options);
	}

	/**
	 * Stretches the bitmap to exactly width by height and recycles the input, so callers must not
	 * use the source afterwards. For example, a 40x30 bitmap scaled to 120x90 gets factors 3.0 and
	 * 3.0.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, int width,int height) {
		int orgwidth = bitmapToScale.getWidth();
		int orgheight = bitmapToScale.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / (float) orgwidth, (float) height
				/ (float) orgheight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapToScale, 0, 0,
				orgwidth, orgheight, matrix, false);
		bitmapToScale.recycle();
		return resizedBitmap;
	}
	
	/**
	 * Ubhais mirrors top to bottom (y scaled by -1) and Aaadis mirrors left to right (x scaled by
	 * -1). Any other direction returns the same bitmap unchanged. Filtering is on, so the copy is
	 * smoothed.
	 */
	public static Bitmap flipBitmap(Bitmap img,
			FlipDirection mirrorTransformDirection) {
		Matrix matrix = new Matrix();
		if (mirrorTransformDirection == FlipDirection.Ubhais) {
			matrix.preScale(1.0f, -1.0f);
		} else if (mirrorTransformDirection == FlipDirection.Aaadis) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return img;
		}
		img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(),
				matrix, true);
		return img;
	}

	/**
	 * Renders a view into a new ARGB bitmap. A view that has not been measured is measured and
	 * laid out at the origin first; otherwise it is drawn at its current size. createBitmap throws
	 * if either size is zero.
	 */
	public static Bitmap viewToBitmap(View view) {
		Bitmap returnedBitmap = null;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(c);

		} else {
			returnedBitmap = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(c);
		}

		return returnedBitmap;
	}
	/**
	 * Uses Display.getSize and falls back to the older getWidth and getHeight calls when the
	 * platform lacks getSize.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(final Display display) {
	    Point point = new Point();
	    try {
	        display.getSize(point);
	    } catch (NoSuchMethodError ignore) {
	        point.x = display.getWidth();
	        point.y = display.getHeight();
	    }
	    return point;
	}
	/**
	 * Closes the soft keyboard attached to the window that holds the given view.
	 */
	public static void hideSoftInput(final Context ctx, final View view) {
        final InputMethodManager manager = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
	
	// Replaces the photo of the slot under the last touch position with a new one.
	final void replaceStickerPhoto(String pt, Path pth, Object stkr) {
		float[][] points = null;
		// Only modes 1 and 6 fill points, and only for an "offline" or "online" source with
		// orientation 1 to 3. Offline mode 1 reads dualCropRects for all three orientations, while
		// online mode 1 uses collageApp, dualPortSlots or dualCropRects for orientations 1, 2 and
		// 3.
		if (CollageSettings.collageMode == 0) {
			
		} else if (CollageSettings.collageMode == 1) {
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
				if(AppConfig.orientation ==1)
				    points = dualCropRects.getDualRects(frameIndex);
			    if(AppConfig.orientation ==2)
			    	points = dualCropRects.getDualRects(frameIndex);
			    if(AppConfig.orientation ==3)
			        points =dualCropRects.getDualRects(frameIndex);
               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1)
					 points = collageApp.getPoints(frameIndex);
			     
				 if(AppConfig.orientation ==2)
				 points = dualPortSlots.getPoints(frameIndex);
				 if(AppConfig.orientation ==3)
				 points = dualCropRects.getDualRects(frameIndex);

				 
			 }	

		} else if (CollageSettings.collageMode == 2) {
			
		} else if (CollageSettings.collageMode == 3) {
			
		} else if (CollageSettings.collageMode == 4) {
			
		} else if (CollageSettings.collageMode == 5) {
			
		} else if (CollageSettings.collageMode == 6) {
			
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
			    if(AppConfig.orientation ==1)
				    points = singleCropRects.getSingleRects(frameIndex);
			    if(AppConfig.orientation ==2)
			    	points = singleCropRects.getSingleRects(frameIndex);
			    if(AppConfig.orientation ==3)
			        points =singleCropRects.getSingleRects(frameIndex);
               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1)
				 points = collageConfiguration.getSlotPosition(frameIndex);
			     
				 if(AppConfig.orientation ==2)
				 points = onlineRects.getShapeRects(frameIndex);
				 if(AppConfig.orientation ==3)
				 points = singleCropRects.getSingleRects(frameIndex);

				 
			 }

		}

		// The slot's entry supplies the anchor point: index 0 is x and index 1 is y, in template
		// coordinates.
		float[] loc = points[selectedIndex - 1];
		float left, top, right, bottom;
		left = loc[0];
		top = loc[1];
		right = loc[0];
		bottom = loc[1];
		RectF targetRect = new RectF(left - 0, top - 0, right + 0,
				bottom + 0);
		// The new photo is decoded within the screen size, from the path pt.
		Bitmap originalPhoto = ImageLoader.loadImage(this, size.x, size.y,
				true, null, pt);
		RectF drawRect = mapToCanvas(size, targetRect);
		// The region is clipped to the path's own bounds, so contains() tests against the slot
		// outline shape rather than its bounding box.
		Region hitTestRegion = new Region();
		RectF bounds = new RectF();
		pth.computeBounds(bounds, true);
		hitTestRegion.setPath(pth,
				new Region((int) bounds.left, (int) bounds.top,
						(int) bounds.right, (int) bounds.bottom));
		for (int i = 0; i < points.length; i++) {
			// The photo changes only when the last tap lies inside the outline; otherwise the slot
			// is left as it was.
			if (hitTestRegion.contains((int) markerpos.getX(),
					(int) markerpos.getY())) {
				StickerItem sitem = new StickerItem(originalPhoto,
						getResources());
				sitem.setTargetRect(targetRect);
				// The old item's border is kept, or rebuilt through buildStateFor, and moved to
				// the new item after it is added. stkr must be a StickerItem for this cast.
				StickerBorder b = ((StickerItem) stkr).getBorder();
				if (b == null)
					b = stickerView.buildStateFor(stkr);
				// The old photo is removed before the new one is added, so the slot count and
				// stickerCounter stay the same.
				stickerView.getPhoto().remove(stkr);
				sitem.setImagePath(pt);
				sitem.setSticker(false);
				sitem.setSelected(false);
				this.stickerView.addSticker(sitem);
				this.stickerView.applyEffect(this.getBaseContext(),
						drawRect, pth);
				if (b != null) {
					sitem.setBorder(b);
				}
				break;
			}
		}
	}
	/**
	 * Same decoding as decodeResourceBitmap; onFrameChanged uses it to load a new template.
	 */
	final Bitmap decodeResourceOption(int resourceId, boolean scale2x) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inScaled = scale2x;
		return BitmapFactory.decodeResource(getResources(), resourceId, options);
	}

	// Crops the bitmap to the bounds of its non-transparent pixels.
	final Bitmap trimTransparent(Bitmap bmp) {
		// Checks every pixel with getPixel, so the cost grows with width times height. Any
		// non-zero ARGB value counts as content.
		int imgHeight = bmp.getHeight();
		int imgWidth = bmp.getWidth();

		int smallX = imgWidth;
		int largeX = 0;
		int smallY = imgHeight;
		int largeY = 0;
		int i, j;

		for (i = 0; i < bmp.getWidth(); i++) {
			for (j = 0; j < bmp.getHeight(); j++) {
				if (bmp.getPixel(i, j) != 0) {
					if (smallY > j)
						smallY = j;
					if (largeY < j)
						largeY = j;

					if (smallX > i)
						smallX = i;
					if (largeX < i)
						largeX = i;
				}
			}
		}

		// When there is no content, or the content spans a single row or column, the original
		// bitmap is returned. Example: content at (2,3) and (7,8) in a 10x10 image gives a 6x6
		// crop starting at (2,3).
		if (!(smallX < largeX && smallY < largeY)) {
			return bmp;
		}

		Bitmap bmpTrim = Bitmap.createBitmap(bmp, smallX, smallY, largeX
				- smallX + 1, largeY - smallY + 1);

		return bmpTrim;
	}

	// Places the picked photo into the currently selected frame slot.
	final void addPhotoSticker(String pt) {
		float[][] points = null;
		// ap holds the outline for each slot: a list of x,y points in template coordinates, read
		// from the static table that matches the points table chosen below.
		float[][][] ap = null;
		// The table choice matches replaceStickerPhoto, with an outline table added to each
		// branch.
		if (CollageSettings.collageMode == 0) {
			
		} else if (CollageSettings.collageMode == 1) {
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
				if(AppConfig.orientation ==1) {
				    points = dualCropRects.getDualRects(frameIndex);
				    ap = DualCropDataApp.getDualAreas(frameIndex);
				}
			    if(AppConfig.orientation ==2) {
			    	points = dualCropRects.getDualRects(frameIndex);
				    ap = DualCropDataApp.getDualAreas(frameIndex);
			    }
			    if(AppConfig.orientation ==3) {
			        points =dualCropRects.getDualRects(frameIndex);
				    ap = DualCropDataApp.getDualAreas(frameIndex);
			    }

               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1) {
					 points = collageApp.getPoints(frameIndex);
				     ap = CollageApplication.getOutlines(frameIndex);
				 }
			     
				 if(AppConfig.orientation ==2) {
				 points = dualPortSlots.getPoints(frameIndex);
				     ap = DualPortSlotTables.getAreas(frameIndex);
				 }
				 if(AppConfig.orientation ==3) {
				 points = dualCropRects.getDualRects(frameIndex);
				     ap = DualCropDataApp.getDualAreas(frameIndex);
				 }

				 
			 }	

		} else if (CollageSettings.collageMode == 2) {
			
		} else if (CollageSettings.collageMode == 3) {
			
		} else if (CollageSettings.collageMode == 4) {
			
		} else if (CollageSettings.collageMode == 5) {
			
		} else if (CollageSettings.collageMode == 6) {
			
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
			    if(AppConfig.orientation ==1) {
				    points = singleCropRects.getSingleRects(frameIndex);
				    ap = SingleCropDataApp.getSingleAreas(frameIndex);
			    }
			    if(AppConfig.orientation ==2) {
			    	points = singleCropRects.getSingleRects(frameIndex);
				    ap = SingleCropDataApp.getSingleAreas(frameIndex);
			    }
			    if(AppConfig.orientation ==3) {
			        points =singleCropRects.getSingleRects(frameIndex);
				    ap = SingleCropDataApp.getSingleAreas(frameIndex);
			    }
               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1) {
				 points = collageConfiguration.getSlotPosition(frameIndex);
				     ap = CollageConfig.getShapeTable(frameIndex);
				 }
			     
				 if(AppConfig.orientation ==2) {
				 points = onlineRects.getShapeRects(frameIndex);
				     ap = CropDataApp.getShapeAreas(frameIndex);
				 }
				 if(AppConfig.orientation ==3) {
				 points = singleCropRects.getSingleRects(frameIndex);
				     ap = SingleCropDataApp.getSingleAreas(frameIndex);
				 }


				 
			 }

		}
		Path path = new Path();
		float left, top, right, bottom;

		// selectedIndex comes from the last tapped slot; 1 refers to the first entry.
		float[] loc = points[selectedIndex - 1];

		left = loc[0];
		top = loc[1];
		right = loc[0];
		bottom = loc[1];

		RectF targetRect = new RectF(left - 0, top - 0, right + 0,
				bottom + 0);
		
		Bitmap originalPhoto = ImageLoader.loadImage(this,
				size.x, size.y, true, null, pt);
			// If the image cannot be loaded, nothing is added and stickerCounter stays the same.
			if (originalPhoto != null) {
			// This call refreshes scaleX and scaleY before the outline loop below uses them.
			RectF drawRect = mapToCanvas(size, targetRect);

			// build the slot outline: first point starts the path, the rest are joined by lines
			boolean selected = true;
			for (int i = 0; i < ap[selectedIndex - 1].length; i++) {
				loc = ap[selectedIndex - 1][i];
				if (selected) {
					if (selected)
						selected = false;
					else
						selected = true;
					// Outline points are scaled, then shifted by the image's top-left. Example:
					// (100,50) with scaleX 1.5, scaleY 2 and imageBounds at (20,10) becomes
					// (170,110).
					float localX = loc[0] * scaleX
							+ stickerView.imageBounds.left;
					float localY = loc[1] * scaleY
							+ stickerView.imageBounds.top;
					path.moveTo(localX, localY);
				} else {
					float localX = loc[0] * scaleX
							+ stickerView.imageBounds.left;
					float localY = loc[1] * scaleY
							+ stickerView.imageBounds.top;
					path.lineTo(localX, localY);
				}
			}

			StickerItem sitem = new StickerItem(originalPhoto, getResources());
			sitem.setTargetRect(targetRect);
			sitem.setSticker(false);
			sitem.setImagePath(pt);
			sitem.setSelected(false);
			// The photo is added and then clipped to drawRect and the slot path. setCount receives
			// the counter before the increment, so the first photo passes 1.
			this.stickerView.addSticker(sitem);
			this.stickerView.applyEffect(this.getBaseContext(), drawRect, path);
			stickerView.setCount(stickerCounter);
			stickerCounter++;
							
		}
	}
	/**
	 * Builds one tile per CollageApplication.defaultImages entry, and each tile's view id is its
	 * array index. Existing tiles are removed first so a second call does not duplicate them.
	 */
	private void populateTextures(){
		
		if(textureContainer!=null){
			textureContainer.removeAllViews();
		}
		
		RelativeLayout imageTile;
		LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		for(int i=0; i<CollageApplication.defaultImages.length;i++){
			imageTile = (RelativeLayout) li.inflate(R.layout.photo_f_item_v8, null);
			imageTile.setId(i);
			imageTile.setOnClickListener(new ImageChoiceListener(this));
			ImageView  img = (ImageView)imageTile.findViewById(R.id.imageView9);
			img.setImageResource(CollageApplication.defaultImages[i]);
			textureContainer.addView(imageTile);
		}
	}

	/**
	 * Decodes the picked file on LandLoadPictureTask rather than on the UI thread.
	 */
	private void loadPickedImage(String pth) {
		LandLoadPictureTask loadPictTask = new LandLoadPictureTask(this, pth);
    	loadPictTask.execute(pth);
	}
	/**
	 * Watches the text panel's EditText, not the text dialog's field.
	 */
	private void setupTextWatchers() {
		textEdit.addTextChangedListener(new TextChangeListener(this));
		textEdit.setOnFocusChangeListener(new FocusLostListener(this));
	}
	/**
	 * Uses textEdit's window token, so textEdit must already be bound (onCreate binds it).
	 */
	final void hideKeyboard() {
	    InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    manager.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
	}
	final Point getScreenSize() {
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();  
		Point size = new Point(metrics.widthPixels, metrics.heightPixels);
		return size;
	}
	/**
	 * The chosen path comes back to onActivityResult under REQUEST_GALLERY as the "path" extra.
	 */
	private void openGallery(){
	
		Intent gallery = new Intent(this, Collage_D_Gallery.class);
		startActivityForResult(gallery,REQUEST_GALLERY);
	}
	// Re-lays out the existing photos into the slots of frame n.
	final void refreshStickers(int n) {
		// The slot tables are selected in the same way as in addPhotoSticker, but keyed by n
		// instead of frameIndex.
		float[][] points = null;
		float[][][] ap = null;
		if (CollageSettings.collageMode == 0) {
			
		} else if (CollageSettings.collageMode == 1) {
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
				if(AppConfig.orientation ==1) {
				    points = dualCropRects.getDualRects(n);
				    ap = DualCropDataApp.getDualAreas(n);
				}
			    if(AppConfig.orientation ==2) {
			    	points = dualCropRects.getDualRects(n);
				    ap = DualCropDataApp.getDualAreas(n);
			    }
			    if(AppConfig.orientation ==3) {
			        points =dualCropRects.getDualRects(n);
				    ap = DualCropDataApp.getDualAreas(n);
			    }

               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1) {
					 points = collageApp.getPoints(n);
				     ap = CollageApplication.getOutlines(n);
				 }
			     
				 if(AppConfig.orientation ==2) {
				 points = dualPortSlots.getPoints(n);
				     ap = DualPortSlotTables.getAreas(n);
				 }
				 if(AppConfig.orientation ==3) {
				 points = dualCropRects.getDualRects(n);
				     ap = DualCropDataApp.getDualAreas(n);
				 }

				 
			 }	

		} else if (CollageSettings.collageMode == 2) {
			
		} else if (CollageSettings.collageMode == 3) {
			
		} else if (CollageSettings.collageMode == 4) {
			
		} else if (CollageSettings.collageMode == 5) {
			
		} else if (CollageSettings.collageMode == 6) {
			
			if(AppConfig.dataSource.equalsIgnoreCase("offline"))
			 {
			    if(AppConfig.orientation ==1) {
				    points = singleCropRects.getSingleRects(n);
				    ap = SingleCropDataApp.getSingleAreas(n);
			    }
			    if(AppConfig.orientation ==2) {
			    	points = singleCropRects.getSingleRects(n);
				    ap = SingleCropDataApp.getSingleAreas(n);
			    }
			    if(AppConfig.orientation ==3) {
			        points =singleCropRects.getSingleRects(n);
				    ap = SingleCropDataApp.getSingleAreas(n);
			    }
               
			 }
			 else if(AppConfig.dataSource.equalsIgnoreCase("online"))
			 {
				 if(AppConfig.orientation ==1) {
				 points = collageConfiguration.getSlotPosition(n);
				     ap = CollageConfig.getShapeTable(n);
				 }
			     
				 if(AppConfig.orientation ==2) {
				 points =onlineRects.getShapeRects(n);
				     ap = CropDataApp.getShapeAreas(n);
				 }
				 if(AppConfig.orientation ==3) {
				 points = singleCropRects.getSingleRects(n);
				     ap = SingleCropDataApp.getSingleAreas(n);
				 }


				 
			 }

		}
		
		// A copy is iterated because addSticker is called inside the loop on the view's own list.
		ArrayList stickers = new ArrayList(
				stickerView.getPhoto());
		stickerView.removeBackground();
		// i2 counts the photos refitted so far. Stickers and objects that are not StickerItem are
		// skipped. Photos beyond the new frame's ap.length slots are passed over: four photos in a
		// three-slot frame fill slots 1 to 3, and the fourth is skipped.
		int i2=0;
		for (Object item : stickers) {
			
			if (item instanceof StickerItem) {
				if(!((StickerItem) item).isSticker()){
					StickerItem sticker = (StickerItem) item;
					if(i2<ap.length){
					// The post-increment makes i2 - 1 the slot just taken, which the outline loop
					// below reads.
					float[] loc = points[i2++];
					float left, top, right, bottom;
					left = loc[0];
					top = loc[1];
					right = loc[0];
					bottom = loc[1];
					RectF targetRect = new RectF(left - 0, top - 0, right + 0,
							bottom + 0);
					// This refreshes scaleX and scaleY for the outline built next.
					RectF drawRect = mapToCanvas(size, targetRect);
					Path p = new Path();
	
					// build the slot outline: first point starts the path, the rest are joined by lines
					boolean selected = true;
					for (int i = 0; i < ap[i2-1].length; i++) {
						loc = ap[i2-1][i];
						if (selected) {
							if (selected)
								selected = false;
							else
								selected = true;
							float localX = loc[0] * scaleX
									+ stickerView.imageBounds.left;
							float localY = loc[1] * scaleY
									+ stickerView.imageBounds.top;
							p.moveTo(localX, localY);
						} else {
							float localX = loc[0] * scaleX
									+ stickerView.imageBounds.left;
							float localY = loc[1] * scaleY
									+ stickerView.imageBounds.top;
							p.lineTo(localX, localY);
						}
					}
	
					// Here the target rect is set to the screen-space drawRect.
					sticker.setTargetRect(drawRect);
					sticker.setSelected(false);
					stickerView.addSticker(sticker);
					stickerView.applyEffect(this.getBaseContext(), drawRect, p);
					stickerView.invalidate();
				}
				}
			}
		}
	}
	/**
	 * Java formats a negative int as its two's-complement hex, so opaque colours keep their alpha
	 * digits. 0xFF112233 gives "#FF112233", while 0x00112233 gives "#112233".
	 */
	private String toHexColor(int color) {
		 return String
		            .format("#%06X", 0xFFFFFFFF & color); 
    
	}
	/**
	 * Closes only the first visible panel, checked in the order text, draw, texture, stickers,
	 * sticker text, style. Only when none is shown does the default back action run. Edit mode is
	 * cleared in every case.
	 */
	private void hidePanels() {
		stickerView.setEditable(false);
		if (textPanel.isShown()) {
			textPanel.setVisibility(View.GONE);
		} else if (drawPanel.isShown()) {
			drawPanel.setVisibility(View.GONE);
		} else if (texturePanel.isShown()) {
			texturePanel.setVisibility(View.GONE);
		} else if (stickersLayout.isShown()) {
			stickersLayout.setVisibility(View.GONE);
		} else if (stickerTextPanel.isShown()) {
			stickerTextPanel.setVisibility(View.GONE);
		} else if (stylePanel.isShown()) {
			stylePanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
	final Bitmap captureCanvas() {
		// Matches the view's current size, so the view must be laid out or createBitmap throws.
		// locked is cleared right after drawing so the on-screen slot buttons return.
		Bitmap bitmap = Bitmap.createBitmap(this.stickerView.getWidth(),
				this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// the slot buttons stay out of the saved picture
		this.stickerView.locked = true;
		this.stickerView.draw(canvas);
		this.stickerView.locked = false;
		return bitmap;
	}
	private void openTextDialog() {
		// Each call builds a new full-screen dialog, and the tool icon fields are rebound to its
		// views. The grid area is sized to half of CollageSettings.screenHeight.
		text = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		text.setContentView(R.layout.e_f_dialog_text_land);
		text.setCancelable(true);
		text.setCanceledOnTouchOutside(true);
		text.show();
		RelativeLayout rel = (RelativeLayout) text.findViewById(R.id.reltextgrid);
		rel.getLayoutParams().height = CollageSettings.screenHeight / 2;

		keyboard = (ImageView) text.findViewById(R.id.imgkeyboard);
		font = (ImageView) text.findViewById(R.id.imgfont);
		color = (ImageView) text.findViewById(R.id.imgcolor);
		texture = (ImageView) text.findViewById(R.id.imgtexture);
		alignment = (ImageView) text.findViewById(R.id.imgalighment);
		done = (ImageView) text.findViewById(R.id.imgtextdones);

		textevents = (MyEditText) text.findViewById(R.id.customedittext);
		textevents.setOnFocusChangeListener(new KeyboardFocusListener(this));
		textevents.requestFocus();
		fontGrid = (GridView) text.findViewById(R.id.gridviewfont);
        gridlayoutcolor = (GridView) text.findViewById(R.id.gridviewcolor);
        freecolor = (GridView) text.findViewById(R.id.girdviewfreecolor);
        layoutcolors = (LinearLayout) text.findViewById(R.id.lintextcolor);
        seekbar2 = (SeekBar) text.findViewById(R.id.seektextopocity);
        // Centred gravity matches the starting value of alignMode.
        textevents.setGravity(Gravity.CENTER);
       
        
        seekbar2.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        
        
		
		done.setOnClickListener(new AddTextClickListener(this));
		texture.setOnClickListener(new TextureTabListener(this));
		alignment.setOnClickListener(new AlignToggleListener(this));
		color.setOnClickListener(new ColorTabListener(this));
		font.setOnClickListener(new FontTabListener(this));
		keyboard.setOnClickListener(new KeyboardToggleListener(this));
		InputMethodManager inputMgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard as soon as the dialog appears.
		inputMgr.toggleSoftInput(
				InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	/**
	 * Shows the first sticker set, ResourceIds.stickerIds[0]. The activity is passed as the
	 * listener, and onStickerSelected dismisses this dialog if it is showing.
	 */
	private void openStickerDialog() {
		stickerDialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.photo_f_dialog_sticker);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);
		stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);
		stickerAdapter = new StickerAdapter(this,R.layout.photo_f_item_v5, ResourceIds.stickerIds[0], this);
		stickerGrid.setAdapter(stickerAdapter);
		stickerAdapter.setStickerIds(ResourceIds.stickerIds[0]);
		stickerDialog.show();
	}
	/**
	 * Does nothing until an interstitial has finished loading.
	 */
	private void showInterstitial(){
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
       	 mInterstitialAd.show();
        }

   }
	/**
	 * mInterstitialAd must already exist; onCreate creates it just before this call.
	 * Child-directed tagging is applied before the SDK is initialised and the ad is requested.
	 */
	private void initAds(){
    	if(!mInterstitialAd.isLoaded()){
		MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build());
		MobileAds.initialize(this,new AdInitListener(this));

			// Create ad request.
       	 AdRequest adRequest = new AdRequest.Builder().build();
       	

            // Begin loading your interstitial.
            mInterstitialAd.loadAd(adRequest);
		}
    }
	/**
	 * Stretches the drawable over the template's size, then clears every pixel where the template
	 * pixel is 0, so the drawable stays only where the template has content. The resource must be
	 * a BitmapDrawable or the cast throws.
	 */
	protected Bitmap maskWithDrawable(int id) {
		
		
		Bitmap b1 = stickerView.getImage();

		Rect r1 = new Rect(0, 0, b1.getWidth(), b1.getHeight());

		

		BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(id);
		
		
		
		Bitmap b2 =  Bitmap.createBitmap(r1.width(), r1.height(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(b2);
	    drawable.setBounds(r1);
	    drawable.draw(canvas);

		

		// Two full int arrays are used: a 1000x1000 template needs 2,000,000 ints, or about 8 MB.
		int mSize = r1.width() * r1.height();

		int[] pixels1 = new int[mSize];
		int[] pixels2 = new int[mSize];
		

		b1.getPixels(pixels1, 0, r1.width(), 0, 0, r1.width(), r1.height());
		b2.getPixels(pixels2, 0, r1.width(), 0, 0, r1.width(), r1.height());

		for (int i = 0; i < mSize; i++) {
			// mask out
			if (pixels1[i] == 0) {
				pixels2[i] = 0;
			} 
		}

		b2.setPixels(pixels2, 0, r1.width(), 0, 0, r1.width(), r1.height());

		return b2;
	}
	/**
	 * extractAlpha with a SOLID blur of radius 15 gives a mask grown beyond the shape, and
	 * offsetXY reports where to draw it. The mask is painted black, then the original is drawn on
	 * top. The result keeps the input's size, so any glow past the edges is cut off.
	 */
	public Bitmap createShadow(Bitmap bitmap) {
		Bitmap dest = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(dest);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Paint paint = new Paint();
		paint.setMaskFilter(new BlurMaskFilter(15,
				BlurMaskFilter.Blur.SOLID));

		int[] offsetXY = new int[2];
		Bitmap bitmap2 = bitmap.extractAlpha(paint, offsetXY);

		Paint paint2 = new Paint();
		paint2.setColor(0xff000000);
		canvas.drawBitmap(bitmap2, offsetXY[0], offsetXY[1], paint2);
		bitmap2.recycle();
		canvas.drawBitmap(bitmap, 0, 0, null);

		return dest;
	}

	/**
	 * Scales a template-space rect into screen space. The usable width is the canvas width minus
	 * imageBounds.left on both sides, and the height is worked out the same way. Example: canvas
	 * 1080 wide, imageBounds.left 40 and image 500 wide give a width of 1000 and xScale 2.0, so
	 * origin.left 100 maps to 240. The scales are also stored in scaleX and scaleY.
	 */
	public RectF mapToCanvas(Point sizeCavas, RectF origin) {
		RectF initBound = new RectF();
		Bitmap stickerImage = stickerView.getImage();
		// margin is 1, so the divisions and products that use it leave values unchanged.
		float margin = 1;
		float width = sizeCavas.x;
		float height = sizeCavas.y;
		float canvasWidth = (int) width;
		float canvasHeight = (int) height;
		int imageWidth = (int) (stickerImage.getWidth() / margin);
		int imageHeight = (int) (stickerImage.getHeight() / margin);
		int heightInterval = (int) (canvasHeight - stickerView.imageBounds.top
				* margin * 2);
		int widthInterval = (int) (canvasWidth - stickerView.imageBounds.left
				* margin * 2);

		float yScale = heightInterval * 1.0f / imageHeight * 1.0f;
		float xScale = widthInterval * 1.0f / imageWidth * 1.0f;
		scaleX = xScale;
		scaleY = yScale;
		float left = origin.left * xScale + stickerView.imageBounds.left;
		// right and bottom are offset by imageBounds.right and bottom, while left and top use
		// imageBounds.left and top.
		float right = origin.right * xScale + stickerView.imageBounds.right;
		float top = origin.top * yScale + stickerView.imageBounds.top;
		float bottom = origin.bottom * yScale + stickerView.imageBounds.bottom;
		initBound.set(left, top, right, bottom);
		return initBound;
	}
	/**
	 * Reads the file path from the MediaStore DATA column. managedQuery ties the cursor to the
	 * activity's lifecycle, and an empty result makes getString throw.
	 */
	public String getPathFromUri(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
	Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
        cursor.moveToFirst(); 
        return cursor.getString(column_index);
    }
	/**
	 * Chooses which saved colour the picker edits: true uses "color_2", which addTextSticker reads
	 * for text, and false uses "color_1", which onCreate applies as the brush colour.
	 */
	boolean textColorMode;
	public void openColorPicker() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int defaultColor;
		if(textColorMode ==true){
			defaultColor = prefs.getInt("color_2", -845543);
		}
		else
			defaultColor = prefs.getInt("color_1", -845543);
		final SharedPreferences preferences = prefs;
		// The picker opens on the colour last saved for the text or the brush.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, defaultColor, true,
				new ColorSavedListener(this, preferences));
		dialog.show();
		
		
	}
	
	/**
	 * Stores the 1-based slot, closes the text and draw panels, and opens the gallery; placing the
	 * photo continues in onActivityResult.
	 */
	@Override
	public void onFrameSelected(int resId, int index) {
		selectedIndex = index;
		textPanel.setVisibility(View.GONE);
		
		drawPanel.setVisibility(View.GONE);
		stickerView.setEditable(false);
		
		openGallery();
		
	}
	@Override
	public void onFontSelected(Object font) {
		// The font's toString() is used as an asset path, and createFromAsset throws if no such
		// asset exists.
		Typeface tf = Typeface.createFromAsset(getAssets(), font.toString());
		textevents.setTypeface(tf);
		
	}
	@Override
	public void onStickerTap(Object item, TouchInfo info, int x) {
		// Taps on empty space arrive as null and are ignored.
		if (item == null) {
			return;
		}
		
		// A decorative sticker, or any item that is not a StickerItem, gets a delete confirmation;
		// only photos open the edit dialog below.
		if(!(item instanceof StickerItem) || ((StickerItem) item).isSticker()){
			alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("Are you sure want to Delete ?");
			alertDialog.setCancelable(true);
			alertDialog.setPositiveButton("Yes", new RemoveItemListener(this, item));
			alertDialog.setNegativeButton("No", new DialogCancelListener(this));
			AlertDialog alert=alertDialog.create();
			alert.show();
			return;
		}
		
		

		// The tapped photo and touch point are kept so that changing the photo can find its slot
		// later.
		sticker = (StickerItem) item;
		markerpos = info;
		final Dialog dialog2 = new Dialog(this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog2.setContentView(R.layout.photo_f_dialog_edit);
		// The dialog cannot be cancelled, so it closes only through its own buttons.
		dialog2.setCancelable(false);
		dialog2.show();
		
		LinearLayout filtersit = (LinearLayout) dialog2.findViewById(R.id.linear_effect);
		LinearLayout changethephoto = (LinearLayout) dialog2.findViewById(R.id.linear_changephoto);
		LinearLayout cancelit = (LinearLayout) dialog2.findViewById(R.id.layoutcancel);
		LinearLayout flipit = (LinearLayout) dialog2.findViewById(R.id.linear_flip);
		
		cancelit.setOnClickListener(new LandDismissDialogListener(this, dialog2));
		flipit.setOnClickListener(new LandFlipPhotoListener(this, dialog2, item));
		filtersit.setOnClickListener(new LandOpenFilterListener(this, dialog2, item));
		changethephoto.setOnClickListener(new ChangePhotoClickListener(this, dialog2));
	}
	/**
	 * Nothing happens when the path is null. The share screen is told not to show its own ads, and
	 * this screen then shows its interstitial if one is loaded.
	 */
	void shareCollage(String savedPath){
		Intent i = new Intent(this,Collage_Share.class);
		if(savedPath!=null){
			i.putExtra("iimage", savedPath);
			i.putExtra("folder", getString(R.string.saved_dir));
			i.putExtra("should_show_ads", false);
			i.putExtra("show_inter_ad", false);
			startActivity(i);
			showInterstitial();
		}
	}
	/**
	 * Works like maskWithDrawable but paints the solid colour n instead of a drawable, clearing it
	 * wherever the template pixel is 0.
	 */
	protected Bitmap fillWithColor(int n) {
		
		
		Bitmap b1 = stickerView.getImage();

		Rect r1 = new Rect(0, 0, b1.getWidth(), b1.getHeight());

		Bitmap b2 =  Bitmap.createBitmap(r1.width(), r1.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b2);
		
		canvas.drawColor(n);

		int mSize = r1.width() * r1.height();

		int[] pixels1 = new int[mSize];
		int[] pixels2 = new int[mSize];
		

		b1.getPixels(pixels1, 0, r1.width(), 0, 0, r1.width(), r1.height());
		b2.getPixels(pixels2, 0, r1.width(), 0, 0, r1.width(), r1.height());

		for (int i = 0; i < mSize; i++) {
			// mask out
			if (pixels1[i] == 0) {
				pixels2[i] = 0;
			} 
		}

		b2.setPixels(pixels2, 0, r1.width(), 0, 0, r1.width(), r1.height());

		return b2;
		

	}
	@Override
	public void onTextColorChanged(int color) {
		// A colour equal to "#123123" opens a picker starting at red; any other colour is applied
		// to the text directly.
		int custom = Color.parseColor("#123123");
		if(custom == color){
			
			new AmbilWarnaDialog(this, Color.RED, true,
					new TextColorListener(this)).show();
		}
			else
			{
				textevents.setTextColor(color);
		}
		
	}
	@Override
	public void onTextBackgroundChanged(int color) {
		// "#f2f1f0" opens a picker, "#123123" sets a transparent background, and any other colour
		// is applied as it is. The opacity bar is reset to 255 in every case.
		int gb = Color.parseColor("#f2f1f0");
		int transparent = Color.parseColor("#123123");
		if(gb == color){
			new AmbilWarnaDialog(this, Color.RED, true,
					new BackgroundColorListener(this)).show();
			
		}else
			if(transparent == color){
				textBackgroundColor = Color.TRANSPARENT;
				textevents.setBackgroundColor(Color.TRANSPARENT);
			}
			else
			{
				textBackgroundColor = color;
				textevents.setBackgroundColor(color);
			}
		seekbar2.setProgress(255);
		
		
	}
	public void addTextSticker(){
		stickerView.setEditable(false);
		// Reads the text panel's textEdit, and shows a toast when it is empty.
		String text = textEdit.getText().toString();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
		} else {
			int x = size.x / 2;
			int y = size.y / 2;
			Resources res = getResources();
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int textColor = prefs.getInt("color_2", -845543);
			// Example: on a 1080x1920 screen at density 2, x is 540, y is 960 and textSize is 70,
			// so the text is placed in the rect (400, 910, 640, 960).
			int textSize = (int) (35 * density);
			String textColorStr = toHexColor(textColor);
			
			textSticker = new TextSticker(text, fontPath, textSize, textColor, textColorStr, res,getBaseContext());
			textSticker.setSelected(true);
			textSticker.setBorderEnabled(true);
			stickerView.addSticker(textSticker);
			stickerView.applyEffect(this, new RectF(x - textSize * 2, y - 50,
					x + 100, y ), null);
			stickerView.invalidate();			
		}
	}

	@Override
	public void onStickerSelected(int id) {
		if (useDirectStickers) {
			stickerView.onCountChanged(id);	
		} else {
			// The bitmap is decoded at the resource density, then tripled by scaleBitmap, which
			// recycles oldBm: 64x64 becomes 192x192.
			Bitmap oldBm = BitmapFactory.decodeResource(getResources(), id);
			final int height = oldBm.getHeight() ;
			final int width = oldBm.getWidth() ;
			Bitmap originalPhoto = scaleBitmap(oldBm, width * 3, height * 3);
			StickerItem newSitckerItem = new StickerItem(originalPhoto, getResources());
			this.stickerView.addSticker(newSitckerItem);
			newSitckerItem.setSelected(false);
			newSitckerItem.setSticker(true);
			// The template's width and height are passed to applyFlip as the bounds for the new
			// sticker.
			int[] flipPadding = new int[]{stickerView.getImage().getWidth(), stickerView.getImage().getHeight()};
			stickerView.applyFlip(this,true, flipPadding);
			if(stickerDialog.isShowing())
			stickerDialog.dismiss();
		}
		
		stickerView.invalidate();
	}

	@Override
	public void onFrameChanged(int nextId) {
		// Selecting the frame already shown is ignored. Otherwise the template is loaded, the
		// shaded backing is rebuilt from it, and the existing photos are refitted into the new
		// slots.
		if(frameIndex != nextId) {
			frameIndex = nextId;
			stickerView.loadTemplate(decodeResourceOption(frameIndex, true),frameIndex);
			stickerView.setImages(createShadow(maskWithDrawable(backgroundResId)));
			refreshStickers(frameIndex);
			stickerView.invalidate();
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handled before the switch, which has no case for this code.
		if (requestCode == REQUEST_PICKPHOTO && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				uri = data.getData();
				String pt = UriPathResolver.resolve(this.getApplicationContext(), uri);
				if (pt != null) {
					loadPickedImage(pt);
				}
			}
		}
		
		if (resultCode == RESULT_OK) {
			String pt;
			switch (requestCode) {
			case REQUEST_GALLERY:
				if (resultCode == RESULT_OK && data != null) {
					// A result without a "path" extra does nothing.
					if (data.getStringExtra("path") != null) {
						pt = data.getStringExtra("path");
						LandLoadGalleryTask task = new LandLoadGalleryTask(this);
						task.execute(new String[] { pt });
						break;
					}
				}
				break;
			case REQUEST_GALLERY_PHOTO:
				// Exceptions such as missing data or extras are caught and printed, so the
				// activity continues.
				try {
					Bundle bundle = data.getExtras();
					String resultString = bundle.getString("savepath");
					if (resultString != null) {
						new LoadImageTask(this, resultString)
								.execute(resultString);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			
			case REQUEST_TUNE:
				 boolean save = true;

	               if (data != null) {
	                   Bundle bundle = data.getExtras();
	                   if (null != bundle)
	                       save = bundle.getBoolean("bitmapchanged");
	               }
				break;
			}
			
		}		
		
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open panel and leaves the screen only when none is open.
		hidePanels();
		

	}
	@Override
	@SuppressLint("InlinedApi") public void onClick(View v) {
		
		// Opening the draw panel turns edit mode on and hides the other panels. Closing it turns
		// edit mode off.
		if (v.getId() == R.id.imgdrawclick) {
			if (drawPanel.isShown()) {
				stickerView.setEditable(false);
				drawPanel.setVisibility(View.GONE);
			} else {
				stickerView.setEditable(true);
				textPanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.GONE);
				stickersLayout.setVisibility(View.GONE);
				stickerTextPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.VISIBLE);
				drawPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.album_bottom));
			}
			
		} else if (v.getId() == R.id.imgstickerclick) {
			stickerView.setEditable(false);
			// The sticker button opens the sticker dialog instead of showing stickersLayout, after
			// hiding the other panels.
			if (stickersLayout.getVisibility() == View.VISIBLE) {
				stickersLayout.setVisibility(View.GONE);
			} else {
				textPanel.setVisibility(View.GONE);
				stickerTextPanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				openStickerDialog();
			}
		} else if(v.getId()==R.id.imageViewDoneEmoji){
			stickersLayout.setVisibility(View.GONE);
		} 
		else if (v.getId() == R.id.imgclgclick) {
			stickerView.setEditable(false);
			if (stylePanel.getVisibility() == View.VISIBLE) {
				stylePanel.setVisibility(View.GONE);

			} else {
				textPanel.setVisibility(View.GONE);
				stickerTextPanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);
				stickersLayout.setVisibility(View.GONE);
				stylePanel.setVisibility(View.VISIBLE);
				stylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.album_bottom));
			}
		} else if (v.getId() == R.id.imgtextureclick) {
			stickerView.setEditable(false);
			if (texturePanel.getVisibility() == View.VISIBLE) {
				texturePanel.setVisibility(View.GONE);
			} else {
				texturePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.album_bottom));
				textPanel.setVisibility(View.GONE);
				stickersLayout.setVisibility(View.GONE);
				stickerTextPanel.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				texturePanel.setVisibility(View.VISIBLE);
				drawPanel.setVisibility(View.GONE);
			}
			
		} else if (v.getId() == R.id.imageView_DoneColor) {
			texturePanel.setVisibility(View.GONE);
		} else if (v.getId() == R.id.imgtextclick) {
			stickerView.setEditable(false);
			if (textPanel.getVisibility() == View.VISIBLE) {
				textPanel.setVisibility(View.GONE);
			} else {
				stickerTextPanel.setVisibility(View.GONE);
				
				texturePanel.setVisibility(View.GONE);
				stickersLayout.setVisibility(View.GONE);
				stylePanel.setVisibility(View.GONE);
				drawPanel.setVisibility(View.GONE);
				openTextDialog();
			}
		} else if (v.getId() == R.id.dummy8) {
			// Undo, redo, brush size and brush colour all switch edit mode on before acting.
			stickerView.setEditable(true);
			
			stickerView.undo();
		} else if (v.getId() == R.id.dummy10) {
			stickerView.setEditable(true);
			stickerView.redo();
		} else if (v.getId() == R.id.dummy12) {
			stickerView.setEditable(false);
			if (drawPanel.isShown()) {
				drawPanel.setVisibility(View.GONE);
			}
		} else if (v.getId() == R.id.dummy4) {
			stickerView.setEditable(true);
			if (sizeSeekBar.isShown()) {
				// INVISIBLE keeps the seek bar's layout space, so the toolbar does not shift.
				sizeSeekBar.setVisibility(View.INVISIBLE);
			} else {
				sizeSeekBar.setVisibility(View.VISIBLE);
			}

		} else if (v.getId() == R.id.dummy6) {
			stickerView.setEditable(true);
			textColorMode = false; 
			openColorPicker();
			

		} else if (v.getId() == R.id.imageViewDone) {
			// Adds the text sticker, then swaps the text panel for the sticker text panel.
			addTextSticker();
			textPanel.setVisibility(View.INVISIBLE);
			textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.album_top));
			stickerTextPanel.setVisibility(View.VISIBLE); 
		} else if (v.getId() == R.id.colorText) {
			stickerView.setEditable(false);
			textColorMode = true;
			openColorPicker();
			

		}
		else if (v.getId() == R.id.imgtextdoning) {
			stickerTextPanel.setVisibility(View.GONE);
		}
		else if (v.getId() == R.id.imgphototext){
			// nothing to do for this button
		} else if (v.getId() == R.id.imgsaveclick) {
			try {
				// With the counter starting at 1, a sticker count of 3 needs three photos placed
				// (counter 4) before saving starts. Exceptions are swallowed.
				if(stickerCounter>stickerView.getStickerCount()){
					SaveImageTask task = new SaveImageTask(this);
					task.execute();
				}
				else{
					Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
				}	
			} catch (Exception e) {}
		}
	}
	/**
	 * Same action as the back key.
	 */
	public void onClickBack(View v){
		hidePanels();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_f_main);
		// The screen size must be known before stickerView.reset and mapToCanvas use it.
		size = getDisplaySize(((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay());
		this.textBackgroundColor = Color.TRANSPARENT;
		
		// The interstitial is created before initAds, which reads it.
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ads_fullscreen));
        
        initAds();
		
		collageApp = new CollageApplication();
		dualPortSlots = new DualPortSlotTables();
		dualCropRects = new DualCropDataApp();
		onlineRects = new CropDataApp();
		collageConfiguration = new CollageConfig();
		singleCropRects = new SingleCropDataApp();
		this.stylePanel = this.findViewById(R.id.includestyle);
		frameIndex = 0;
		Bundle extrasBundle = getIntent().getExtras();
		// frameIndex stays 0 unless the intent carries a "frame" extra, and then "type" is read as
		// well.
		if (extrasBundle!=null && extrasBundle.containsKey("frame")) {
			collageType = extrasBundle.getInt("type");
			frameIndex = extrasBundle.getInt("frame");
		}
		this.stickerView = (StickerView) this.findViewById(R.id.clgmagicview);
		this.stickerView.setOnTapListener(this);
		this.stickerView.setOnButtonClickListener(this);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The brush starts with the colour last saved under "color_1".
		int value = prefs.getInt("color_1", -845543);
		stickerView.setStrokeColor(value);
		
		this.sizeSeekBar = (SeekBar) this.findViewById(R.id.dummy2);
		// Brush size ranges from 0 to 50 and starts at 10.
		this.sizeSeekBar.setMax(50);
		this.sizeSeekBar.setProgress(10);
		this.sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
		this.texturePanel = this.findViewById(R.id.includetexture);
		this.stickersLayout = this.findViewById(R.id.includesticker);
		this.stickerTextPanel =(LinearLayout)this.findViewById(R.id.includestickertexttypes);
		// textureContainer must be bound before populateTextures fills it.
		textureContainer = (LinearLayout) findViewById(R.id.containerTextures);
		populateTextures();
		
		this.texturePanel.setVisibility(View.GONE);
		this.drawPanel = this.findViewById(R.id.meaningless3);
		
		size = getDisplaySize(((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
		plusIcon = decodeResourceBitmap(R.drawable.frame_btn_plus,false);
		if (frameIndex != 0) {
			frameBitmap = decodeResourceBitmap(frameIndex,false);
			stickerView.setImage(frameBitmap);
			stickerView.invalidate();
		}
		// textEdit must be bound before watchers are attached and before hideKeyboard uses it.
		this.textEdit = (EditText) this.findViewById(R.id.textEdit);
		setupTextWatchers();
		this.selectedItems.clear();
		this.textPanel = (LinearLayout) this.findViewById(R.id.incudetext);
		this.textPanel.setVisibility(View.INVISIBLE);
		// Resets the view to this frame with the plus icon drawn in each empty slot.
		stickerView.reset(frameIndex, plusIcon, size);
		
		this.density = this.getResources().getDisplayMetrics().density;
		backgroundResId = randomChoice(CollageApplication.defaultImages);
		if(backgroundResId == R.drawable.txt_view12){
			backgroundResId = R.drawable.transsample;
		}
		else
			backgroundResId = R.drawable.transsample;
		
		
		
		// Builds the shaded backing layer from the template loaded above.
		stickerView.setImages(createShadow(maskWithDrawable(backgroundResId)));
		stickerView.invalidate();
		StickerGridBuilder.populateStickers(this,(LinearLayout) findViewById(R.id.linear_frame), this,collageType);
		Bundle extras = this.getIntent().getExtras();
		Bundle[] bundles = new Bundle[] {extras, savedInstanceState };
		// The launching intent must carry extras, since bundles[0] is dereferenced here.
		photoIds = bundles[0].getLongArray("photo_id_list");
		selectedIndex = 1;
		stickerView.setEditable(false);
		new LoadGalleryAndRefreshTask(this).execute(new String[] {"lala"});
		
		try{
		    // Offline data loads a default bitmap. Online data loads AppConfig.firstFramePath only
		    // when the network is available, and otherwise shows a toast. Exceptions are
		    // swallowed.
		    if(AppConfig.dataSource.equalsIgnoreCase("offline"))
		    {
			  new LoadDefaultBitmapTask(this).execute(new String[] {""});
		    }
		    else if(AppConfig.dataSource.equalsIgnoreCase("online"))
		    { 
			if(AppConfig.isNetworkAvailable(this.getApplicationContext()))
			{ 
				new LoadUrlBitmapTask(this).execute(new String[] {AppConfig.firstFramePath});
			}		  
			else 
			{
				Toast.makeText(this.getApplicationContext(),"Please check your connection !!!", Toast.LENGTH_SHORT).show();
			}
		    }
		}catch (Exception e) {}
		
		
	}
	@Override
	protected void onDestroy() {
		try {
			// Passes the temp folder under external storage's dcim/<folderName> to
			// TempFileCleaner. Failures are ignored so that super.onDestroy still runs.
			TempFileCleaner.clean(Environment.getExternalStorageDirectory() +"/dcim/"+CollageSettings.folderName+"/"+"temp");
		} catch (Exception e) {}
		super.onDestroy();

	}

}
