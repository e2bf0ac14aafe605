package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sticker.widget.entity.StickerBorder;
import com.touch.gesture.MultiTouchCanvas;
import com.touch.gesture.MultiTouchController;
import com.touch.gesture.TouchInfo;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;

import java.util.ArrayList;

/**
 * Hit testing, tap, state and front-ordering callbacks for the gesture detector arrive through the
 * MultiTouchCanvas methods below.
 */
public class StickerView extends View implements MultiTouchCanvas {
	/**
	 * Holds TextSticker and com.sticker.widget.entity.StickerItem items in drawing order: a later index is drawn later, so
	 * it sits on top.
	 */
	private ArrayList photos = new ArrayList();
	private int count = 0;
	private Bitmap image, images, template;
	private MultiTouchController gestureDetector = new MultiTouchController(this);
	private TouchInfo touchInfo = new TouchInfo();
	private boolean showGuides = true;
	private int flags = 1;
	private Paint guidePaint = new Paint();
	public RectF imageBounds = new RectF();
	private com.sticker.widget.entity.StickerItem selectedSticker;
	private boolean editable;
	public Paint strokePaint;
	public Path currentPath;
	public ArrayList<StrokePath> strokes;
	private ArrayList<StrokePath> redoStrokes;
	private float lastX;
	private float lastY;
	private CollageApplication pathHelper;
	private DualPortSlotTables pointsHelperD;
	private DualCropDataApp offlinePointsLoader;
	private CollageConfig onlinePointsLoaderA;
	private CropDataApp onlinePointsLoaderB;
	private SingleCropDataApp offlinePointsLoaderB;
	private int category;
	private Point position;
	private Bitmap plusIcon;
	private Rect imageRect;
	private Context context;

	/**
	 * Creates a new StickerView within the given context.
	 * @param context the context of this view; most likely an Activity
	 */
	public StickerView(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * Creates a new StickerView within the given context with the given AttributeSet.
	 * @param context the context of this view; most likely an Activity
	 * @param attrs additional attributes
	 */
	public StickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	/**
	 * Creates a new StickerView within the given context with the given attributes and style.
	 * @param context the context of this view; most likely an Activity
	 * @param attrs additional attributes
	 * @param defStyle the styles to apply
	 */
	public StickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		pathHelper = new CollageApplication();
		pointsHelperD = new DualPortSlotTables();
		offlinePointsLoader = new DualCropDataApp();
		onlinePointsLoaderA = new CollageConfig();
		onlinePointsLoaderB = new CropDataApp();
		offlinePointsLoaderB = new SingleCropDataApp();
		strokePaint = new Paint();
		// Field initializers run after super() and before this body, so strokeWidth and
		// strokeColor already hold 10 and white here.
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setColor(strokeColor);
		currentPath = new Path();
		strokes = new ArrayList<StrokePath>();
		redoStrokes = new ArrayList<StrokePath>();
	}

	private void drawGuides(Canvas canvas) {
		if (touchInfo.isDown()) {
			guidePaint.setColor(Color.BLUE);
			guidePaint.setStrokeWidth(1f);
			guidePaint.setStyle(Paint.Style.STROKE);
			guidePaint.setAntiAlias(true);

			float[] x = touchInfo.getXs();
			float[] y = touchInfo.getYs();
			float[] radius = touchInfo.getPressures();
			// Guides are drawn for at most two touch points. The connecting line is drawn only
			// when there are exactly two.
			int len = Math.min(touchInfo.getNumTouchPoints(), 2);

			for (int i = 0; i < len; i++) {
				canvas.drawCircle(x[i], y[i], radius[i] * 20 * 2.0f,
						guidePaint);
			}

			if (len == 2) {
				guidePaint.setStrokeWidth(2f);
				canvas.drawLine(x[0], y[0], x[1], y[1], guidePaint);
			}
		}
	}

	// find the topmost item under the touch point: text stickers first,
	// then stickers drawn above the image, then those drawn below it
	@Override
	public Object getDraggableObjectAtPoint(TouchInfo touch) {
		float x = touch.getX();
		float y = touch.getY();
		int length = photos.size();
		Object item;
		// Searching from the end returns the topmost match. Text stickers win over every other
		// item wherever they sit in the list.
		for (int i = length - 1; i >= 0; i--) {
			item = photos.get(i);
			if (item instanceof TextSticker && ((TextSticker) item).contains(x, y))
				return item;
		}
		// Items whose isSticker() is true are drawn after the main image in onDraw, so they are tested
		// before the ones drawn beneath it.
		for (int i = length - 1; i >= 0; i--) {
			item = photos.get(i);
			if (item instanceof com.sticker.widget.entity.StickerItem && ((com.sticker.widget.entity.StickerItem) item).isSticker()
					&& ((com.sticker.widget.entity.StickerItem) item).containsPoint(x, y))
				return item;
		}
		for (int i = length - 1; i >= 0; i--) {
			item = photos.get(i);
			if (item instanceof com.sticker.widget.entity.StickerItem && !((com.sticker.widget.entity.StickerItem) item).isSticker()
					&& ((com.sticker.widget.entity.StickerItem) item).containsPoint(x, y))
				return item;
		}
		return null;
	}

	// a tap occurred, receive the situation so the host can react
	@Override
	public void onTap(Object sticker, TouchInfo e) {
		// tapListener must be set before the first tap, or this throws. -1 is always passed as the
		// third argument.
		tapListener.onStickerTap(sticker, e, -1);
	}

	// fill the position and scale state of the given item
	@Override
	public void getPositionAndScale(Object item, StickerBorder borderState) {
		if (item instanceof TextSticker) {
			TextSticker sticker = (TextSticker) item;
			// The average scale is passed alongside the per-axis values, e.g. scaleX 1.2 and
			// scaleY 0.8 give 1.0. With flags = 1 the booleans come out true, false, true.
			borderState.set(sticker.getCenterX(), sticker.getCenterY(),
					(flags & 2) == 0, (sticker
							.getScaleX() + sticker.getScaleY()) / 2.0f,
							(flags & 2) != 0, sticker.getScaleX(), sticker
							.getScaleY(), (flags & 1) != 0,
							sticker.getAngle());
		} else if (item instanceof com.sticker.widget.entity.StickerItem) {
			selectedSticker = (com.sticker.widget.entity.StickerItem) item;
			borderState.set(selectedSticker.getCenterX(),
					selectedSticker.getCenterY(), (flags & 2) == 0,
					(selectedSticker.getScaleX() + selectedSticker
							.getScaleY()) / 2.0f, (flags & 2) != 0,
							selectedSticker.getScaleX(), selectedSticker
							.getScaleY(), (flags & 1) != 0,
							selectedSticker.getAngle());
		} else {
			// Any item that is neither type is still cast here, so only TextSticker and
			// com.sticker.widget.entity.StickerItem may be placed in photos.
			selectedSticker = (com.sticker.widget.entity.StickerItem) item;
			borderState.set(selectedSticker.getCenterX(),
					selectedSticker.getCenterY(), (flags & 2) == 0,
					(selectedSticker.getScaleX() + selectedSticker
							.getScaleY()) / 2.0f, (flags & 2) != 0,
							selectedSticker.getScaleX(), selectedSticker
							.getScaleY(), (flags & 1) != 0,
							selectedSticker.getAngle());
		}
	}

	// apply a new position and scale to the sticker
	@Override
	public boolean setPositionAndScale(Object sticker, StickerBorder state, TouchInfo touch) {
		boolean success = false;
		// The touch is recorded before the update so drawGuides shows the current pointers.
		touchInfo.set(touch);
		if (sticker instanceof com.sticker.widget.entity.StickerItem)
			success = ((com.sticker.widget.entity.StickerItem) sticker).setBorder(state);
		else
			success = ((TextSticker) sticker).setPosition(state);

		// A rejected update skips the redraw.
		if (success)
			invalidate();

		return success;
	}

	// reset list
	public void reset(int c, Bitmap bm, Point p) {
		// store the category and position
		this.category = c;
		this.position = p;
		// the "+" icon of every slot button
		this.plusIcon = bm;
		// reset the sticker list
		stickers.clear();
	}

	// one "+" button per slot point of the template (tag = 1-based slot), placed centred on the
	// mapped point; bounds are in screen coordinates like the raw touch in onTouchEvent. Points
	// that lie off the frame image (a single frame's spare entry) get no button.
	private void buildButtons(float[][] points) {
		stickers.clear();
		int[] onScreen = new int[2];
		getLocationOnScreen(onScreen);
		for (int i = 0; i < points.length; i++) {
			if (points[i][0] > image.getWidth() || points[i][1] > image.getHeight())
				continue;
			PointF at = mapPoint(position, points[i][0], points[i][1]);
			StickerItem button = new StickerItem();
			button.bitmap = plusIcon;
			button.x = at.x - plusIcon.getWidth() / 2f;
			button.y = at.y - plusIcon.getHeight() / 2f;
			button.bounds = new RectF(button.x + onScreen[0], button.y + onScreen[1],
					button.x + onScreen[0] + plusIcon.getWidth(), button.y + onScreen[1] + plusIcon.getHeight());
			button.tag = i + 1;
			stickers.add(button);
		}
	}

	// bring the selected item to the front
	@Override
	public void selectObject(Object sticker, TouchInfo touch) {
		touchInfo.set(touch);
		if (sticker != null) {
			// Removing and re-adding moves the item to the end of the list, so it is drawn last
			// and found first by the hit test.
			photos.remove(sticker);
			photos.add(sticker);
		}
		invalidate();
	}

	public StickerBorder buildStateFor(Object item) {
		StickerBorder border = new StickerBorder();
		if (item instanceof TextSticker) {
			TextSticker sticker = (TextSticker) item;
			border.set(sticker.getCenterX(), sticker.getCenterY(),
					(flags & 2) == 0, (sticker.getScaleX() + sticker
					.getScaleY()) / 2.0f,
					(flags & 2) != 0, sticker.getScaleX(), sticker
					.getScaleY(),
					(flags & 1) != 0, sticker.getAngle());
		} else if (item instanceof com.sticker.widget.entity.StickerItem) {
			selectedSticker = (com.sticker.widget.entity.StickerItem) item;
			border.set(selectedSticker.getCenterX(),
					selectedSticker.getCenterY(),
					(flags & 2) == 0, (selectedSticker.getScaleX() + selectedSticker
					.getScaleY()) / 2.0f,
					(flags & 2) != 0,
					selectedSticker.getScaleX(), selectedSticker.getScaleY(),
					(flags & 1) != 0,
					selectedSticker.getAngle());
		} else {
			// Same rule as in getPositionAndScale: other item types fail on this cast.
			selectedSticker = (com.sticker.widget.entity.StickerItem) item;
			border.set(selectedSticker.getCenterX(),
					selectedSticker.getCenterY(),
					(flags & 2) == 0, (selectedSticker.getScaleX() + selectedSticker
					.getScaleY()) / 2.0f,
					(flags & 2) != 0,
					selectedSticker.getScaleX(), selectedSticker.getScaleY(),
					(flags & 1) != 0,
					selectedSticker.getAngle());
		}
		return border;
	}

	// switch between drawing strokes and moving stickers
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	// new tap listener
	private ItemTapListener tapListener;

	public void setOnTapListener(ItemTapListener listener) {
		tapListener = listener;
	}

	// add sticker
	public void addSticker(Object item) {
		photos.add(item);
	}

	public int setImage(Bitmap bm) {
		image = bm;
		invalidate();
		return 0;
	}

	public void setImages(Bitmap bm) {
		images = bm;
		invalidate();
	}

	// count photo
	public int getCount() {
		return this.count;
	}

	public void onCountChanged(int aCount) {

	}

	public void setCount(int aCount) {
		count = aCount;
	}

	public Bitmap getImage() {
		return image;
	}

	public Bitmap getImages() {
		return images;
	}

	public ArrayList getPhoto() {
		return photos;
	}

	// reload the last item's resources with the given frame and clip path
	public void applyEffect(Context context, RectF r, Path ellipsePath) {

		// This works on the most recently added item, so call it right after addSticker. An empty
		// list throws.
		Resources resources = context.getResources();
		int length = photos.size();
		// With no frame only a com.sticker.widget.entity.StickerItem is reloaded, and a text sticker is left as it is.
		if (r == null) {
			if (photos.get(length - 1) instanceof com.sticker.widget.entity.StickerItem) {
				((com.sticker.widget.entity.StickerItem) photos.get(length - 1))
						.load(resources);
			}
		} else {
			if (ellipsePath != null) {
				if (photos.get(length - 1) instanceof com.sticker.widget.entity.StickerItem) {
					((com.sticker.widget.entity.StickerItem) photos.get(length - 1))
							.load(resources, r, ellipsePath);
				} else {
					((TextSticker) photos.get(length - 1)).load(resources,
							r);
				}
			} else {
				if (photos.get(length - 1) instanceof com.sticker.widget.entity.StickerItem) {
					((com.sticker.widget.entity.StickerItem) photos.get(length - 1))
							.load(resources, r);
				} else {
					((TextSticker) photos.get(length - 1)).load(resources,
							r);
				}
			}
		}
	}

	// reload the last sticker's resources
	public void applyFlip(Context context, boolean flip, int[] screen) {

		Resources resources = context.getResources();
		int length = photos.size();
		// When flip is false nothing is reloaded.
		if (flip) {
			if (photos.get(length - 1) instanceof com.sticker.widget.entity.StickerItem) {
				((com.sticker.widget.entity.StickerItem) photos.get(length - 1))
						.load(resources);
			}
		}

	}

	// set the main image for the given category
	public void loadTemplate(Bitmap bm, int category) {

		this.category = category;

		if (CollageSettings.collageMode == 0) {
		} else if (CollageSettings.collageMode == 1) {
			if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
					.equalsIgnoreCase("offline")) {
				if (AppConfig.orientation == 1) {
					offlinePointsLoader
							.getDualRects(category);
				} else if (AppConfig.orientation == 2) {
					offlinePointsLoader
							.getDualRects(category);
				} else if (AppConfig.orientation == 3) {
					offlinePointsLoader
							.getDualRects(category);
				}
			} else if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
					.equalsIgnoreCase("online")) {
				if (AppConfig.orientation == 1) {
					pathHelper
							.getPoints(category);
				} else if (AppConfig.orientation == 2) {
					pointsHelperD
							.getPoints(category);
				} else if (AppConfig.orientation == 3) {
					offlinePointsLoader
							.getDualRects(category);
				}
			}
		} else if (CollageSettings.collageMode == 2) {
		} else if (CollageSettings.collageMode == 3) {
		} else if (CollageSettings.collageMode == 4) {
		} else if (CollageSettings.collageMode == 5) {
		} else if (CollageSettings.collageMode == 6) {
			if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
					.equalsIgnoreCase("offline")) {
				if (AppConfig.orientation == 1) {
					offlinePointsLoaderB
							.getSingleRects(category);
				} else if (AppConfig.orientation == 2) {
					offlinePointsLoaderB
							.getSingleRects(category);
				} else if (AppConfig.orientation == 3) {
					offlinePointsLoaderB
							.getSingleRects(category);
				}
			} else if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
					.equalsIgnoreCase("online")) {
				if (AppConfig.orientation == 1) {
					onlinePointsLoaderA
							.getSlotPosition(category);
				} else if (AppConfig.orientation == 2) {
					onlinePointsLoaderB
							.getShapeRects(category);
				} else if (AppConfig.orientation == 3) {
					offlinePointsLoaderB
							.getSingleRects(category);
				}
			}
		}

		// The slot buttons of the new template are built by the next onDraw, once the image
		// bounds of this template are known.
		loaded = false;
		// The previous bitmap is recycled before the new one is stored. Skipping an already
		// recycled one avoids recycling it twice, and the same bitmap passed again stays usable.
		if (this.image != null && this.image != bm && !this.image.isRecycled()) {
			this.image.recycle();
			this.image = null;
			System.gc();
		}
		this.image = bm;
		invalidate();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect imageFrame;
		// Scale the image to fill the width, e.g. a 1000x500 bitmap in a 1080x1920 view gives
		// height 540 and top (1920-540)/2 = 690. If that is taller than the view, fit the height
		// and centre horizontally instead.
		if (image == null) {
			if (images != null) {
				float bitmapWidth = getWidth();
				float ratio = (float) images.getWidth() * 1.0f
						/ (float) images.getHeight() * 1.0f;
				float bitmapHeight = getWidth() * 1.0f / ratio;
				// top and bottom both get the same margin, and left and right likewise, so
				// imageBounds holds margins rather than edges. mapPoint relies on this by
				// subtracting twice the margin.
				imageBounds.top = (getHeight() - bitmapHeight) / 2;
				imageBounds.bottom = (getHeight() - bitmapHeight) / 2;
				if (bitmapHeight > ((float) getHeight()) * 1.0f) {
					bitmapHeight = getHeight();
					bitmapWidth = getHeight() * 1.0f * ratio;
					imageBounds.left = (getWidth() - bitmapWidth) / 2;
					imageBounds.right = (getWidth() - bitmapWidth) / 2;
					imageBounds.top = 0;
					imageBounds.bottom = 0;
				}
				imageFrame = new Rect((int) imageBounds.left,
						(int) imageBounds.top,
						(int) (bitmapWidth + imageBounds.left),
						(int) (bitmapHeight + imageBounds.top));
				canvas.drawBitmap(images, null, imageFrame, null);
			}
		}
		{
			// This runs whether or not image is set. Without images it measures image, so one of
			// the two must be set before the first draw.
			Bitmap shape = images != null ? images : image;
			float bitmapWidth = getWidth();
			float ratio = (float) shape.getWidth() / shape.getHeight();
			float bitmapHeight = getWidth() * 1.0f / ratio;
			imageBounds.top = (getHeight() - bitmapHeight) / 2;
			imageBounds.bottom = (getHeight() - bitmapHeight) / 2;
			if (bitmapHeight > ((float) getHeight()) * 1.0f) {
				bitmapHeight = getHeight();
				bitmapWidth = getHeight() * 1.0f * ratio;
				imageBounds.left = (getWidth() - bitmapWidth) / 2;
				imageBounds.right = (getWidth() - bitmapWidth) / 2;
				imageBounds.top = 0;
				imageBounds.bottom = 0;
			}
			imageFrame = new Rect((int) imageBounds.left,
					(int) imageBounds.top,
					(int) (bitmapWidth + imageBounds.left),
					(int) (bitmapHeight + imageBounds.top));
		}
		int length = photos.size();
		// First pass: text stickers, plus com.sticker.widget.entity.StickerItem items with isSticker() false, which end up beneath
		// the main image.
		for (int i = 0; i < length; i++) {
			if (photos.get(i) instanceof TextSticker) {
				((TextSticker) photos.get(i)).draw(
						canvas, imageFrame);
			} else if (photos.get(i) instanceof com.sticker.widget.entity.StickerItem) {
				if (!((com.sticker.widget.entity.StickerItem) photos.get(i)).isSticker()) {
					((com.sticker.widget.entity.StickerItem) photos.get(i)).draw(canvas);
				}
			}
		}
		if (image != null) {
			float bitmapWidth = getWidth();
			float ratio = (float) image.getWidth() * 1.0f
					/ (float) image.getHeight() * 1.0f;
			float bitmapHeight = getWidth() * 1.0f / ratio;
			imageBounds.top = (getHeight() - bitmapHeight) / 2;
			imageBounds.bottom = (getHeight() - bitmapHeight) / 2;
			if (bitmapHeight > ((float) getHeight()) * 1.0f) {
				bitmapHeight = getHeight();
				bitmapWidth = getHeight() * 1.0f * ratio;
				imageBounds.left = (getWidth() - bitmapWidth) / 2;
				imageBounds.right = (getWidth() - bitmapWidth) / 2;
				imageBounds.top = 0;
				imageBounds.bottom = 0;
			}
			imageRect = new Rect((int) imageBounds.left,
					(int) imageBounds.top,
					(int) (bitmapWidth + imageBounds.left),
					(int) (bitmapHeight + imageBounds.top));
			// No save/restore follows, so everything drawn later in this pass, including strokes
			// and guides, is confined to imageRect.
			canvas.clipRect(imageRect);
			canvas.drawBitmap(image, null, imageRect, null);
			if (images != null) {
				canvas.drawBitmap(images, null, imageRect, null);
			}
			if (template != null) {
				canvas.drawBitmap(template, null, imageRect, null);
			}

			if (!locked) {
				// The template point lookup runs at most once, until loaded is set.
				if (!loaded) {
					float[][] points = null;
					if (CollageSettings.collageMode == 0) {
					} else if (CollageSettings.collageMode == 1) {
						if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
								.equalsIgnoreCase("offline")) {
							if (AppConfig.orientation == 1) {
								points = offlinePointsLoader
										.getDualRects(category);
							} else if (AppConfig.orientation == 2) {
								points = offlinePointsLoader
										.getDualRects(category);
							} else if (AppConfig.orientation == 3) {
								points = offlinePointsLoader
										.getDualRects(category);
							}
						} else if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
								.equalsIgnoreCase("online")) {
							if (AppConfig.orientation == 1) {
								points = pathHelper
										.getPoints(category);
							} else if (AppConfig.orientation == 2) {
								points = pointsHelperD
										.getPoints(category);
							} else if (AppConfig.orientation == 3) {
								points = offlinePointsLoader
										.getDualRects(category);
							}
						}
					} else if (CollageSettings.collageMode == 2) {
					} else if (CollageSettings.collageMode == 3) {
					} else if (CollageSettings.collageMode == 4) {
					} else if (CollageSettings.collageMode == 5) {
					} else if (CollageSettings.collageMode == 6) {
						if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
								.equalsIgnoreCase("offline")) {
							if (AppConfig.orientation == 1) {
								points = offlinePointsLoaderB
										.getSingleRects(category);
							} else if (AppConfig.orientation == 2) {
								points = offlinePointsLoaderB
										.getSingleRects(category);
							} else if (AppConfig.orientation == 3) {
								points = offlinePointsLoaderB
										.getSingleRects(category);
							}
						} else if (com.zenrevio.flowerdual.cut.paste.utils.AppConfig.dataSource
								.equalsIgnoreCase("online")) {
							if (AppConfig.orientation == 1) {
								points = onlinePointsLoaderA
										.getSlotPosition(category);
							} else if (AppConfig.orientation == 2) {
								points = onlinePointsLoaderB
										.getShapeRects(category);
							} else if (AppConfig.orientation == 3) {
								points = offlinePointsLoaderB
										.getSingleRects(category);
							}
						}
					}
					if (points != null && plusIcon != null) {
						buildButtons(points);
						loaded = true;
					}
				}
				// StickerItems are drawn above the image and its overlays. Hidden ones are
				// skipped.
				if (!locked) {
					for (int i = 0; i < stickers.size(); i++) {
						if (!stickers.get(i).hidden)
							stickers.get(i).draw(canvas);
					}
				}
			}
		}

		// Second pass: text stickers are drawn again, along with com.sticker.widget.entity.StickerItem items with isSticker()
		// true, above the image.
		for (int i = 0; i < length; i++) {
			if (photos.get(i) instanceof TextSticker) {
				((TextSticker) photos.get(i)).draw(
						canvas, imageFrame);
			} else if (photos.get(i) instanceof com.sticker.widget.entity.StickerItem) {
				if (((com.sticker.widget.entity.StickerItem) photos.get(i)).isSticker()) {
					((com.sticker.widget.entity.StickerItem) photos.get(i)).draw(canvas);
				}
			}
		}
		for (StrokePath stroke : strokes) {
			canvas.drawPath(stroke.getPath(), stroke.getPaint());
		}

		// The stroke in progress is drawn with the live paint. Finished strokes use their own
		// copied paint.
		canvas.drawPath(currentPath, strokePaint);

		if (showGuides)
			drawGuides(canvas);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		if (editable) {
			// While editable, every touch is consumed for drawing and gestures are never reached.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startStroke(event);
				break;
			case MotionEvent.ACTION_MOVE:
				continueStroke(event);
				break;
			case MotionEvent.ACTION_UP:
				endStroke(event);
				break;
			}
			invalidate();
			return true;
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Raw screen coordinates are used, so StickerItem.bounds must be in screen
				// coordinates, not view coordinates.
				float xTouch = event.getRawX();
				float yTouch = event.getRawY();
				for (int i = 0; i < stickers.size(); i++) {
					StickerItem tmp = stickers.get(i);
					if (tmp == null)
						continue;
					if (tmp.contains(xTouch, yTouch) && !tmp.hidden) {
						// buttonListener must be set. The first visible hit in list order wins.
						buttonListener.onFrameSelected(category, tmp.tag);
						return true;
					}
				}
			}
			return gestureDetector.onTouchEvent(event);
		}
	}

	// undo the last stroke
	public void undo() {
		if (strokes.size() > 0) {
			redoStrokes.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	// redo the last undone stroke
	public void redo() {
		if (redoStrokes.size() > 0) {
			strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
			invalidate();
		}
	}

	// finish the current stroke
	private void endStroke(MotionEvent event) {
		// quadTo only reaches midpoints, so this line closes the stroke at the last sampled point.
		currentPath.lineTo(lastX, lastY);
		// The paint is copied so later color or width changes leave finished strokes unchanged.
		strokes.add(new StrokePath(currentPath, strokeWidth,
				strokeColor, new Paint(strokePaint)));
		// A new stroke starts a new history, so strokes undone before it can't be redone.
		redoStrokes.clear();
		// A fresh Path is needed because startStroke resets currentPath, and the stored stroke
		// still refers to the old object.
		currentPath = new Path();
	}

	// extend the current stroke
	private void continueStroke(MotionEvent event) {
		// The control point is the previous sample and the end is the midpoint, e.g. last (10,10)
		// and event (20,30) end at (15,20). This smooths the line.
		currentPath.quadTo(lastX, lastY,
				(event.getX() + lastX) / 2.0f, (event.getY() + lastY)
						/ 2.0f);
		lastX = event.getX();
		lastY = event.getY();
	}

	// start a new stroke
	private void startStroke(MotionEvent event) {
		currentPath.reset();
		currentPath.moveTo(event.getX(), event.getY());
		lastX = event.getX();
		lastY = event.getY();
	}

	// stroke color and width for drawing
	private int strokeColor = Color.WHITE;
	private int strokeWidth = 10;

	public void setStrokeWidth(int width) {
		strokeWidth = width;
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	// set stroke color for drawing
	public void setStrokeColor(int color) {
		strokeColor = color;
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	// map a template point into view coordinates
	public PointF mapPoint(Point layoutSize, float x, float y) {
		// Requires a non-null image and layoutSize.
		PointF result = new PointF();
		Bitmap image = getImage();
		int w = image.getWidth();
		int h = image.getHeight();
		// Drawn width equals layout width minus both margins, e.g. 1080 wide with left 0 gives
		// 1080. A 1000-px bitmap then maps x=500 to 540.
		int drawnWidth = (int) (layoutSize.x - imageBounds.left * 2);
		int drawnHeight = (int) (layoutSize.y - imageBounds.top * 2);
		float xi = drawnWidth * 1.0f / w * 1.0f * x + imageBounds.left;
		float yi = y * (drawnHeight * 1.0f / h * 1.0f) + imageBounds.top;
		result.x = xi;
		result.y = yi;
		return result;
	}

	private boolean loaded = false;
	public ArrayList<StickerItem> stickers = new ArrayList<StickerItem>();
	public boolean locked = false;
	private StickerTapListener buttonListener;
	public void setOnButtonClickListener(StickerTapListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	public void removeSticker(Object sticker) {
		photos.remove(sticker);
		invalidate();
	}

	public void removeBackground() {
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i) instanceof com.sticker.widget.entity.StickerItem) {
				if (!((com.sticker.widget.entity.StickerItem) photos
						.get(i)).isSticker()) {
					// Stepping back keeps the element that shifted into slot i from being skipped.
					// Only items with isSticker() false are removed.
					photos.remove(i);
					i--;
				}
			}
		}
	}

	public int getStickerCount() {
		return stickers.size();
	}

	public void setTemplate(Bitmap template) {
		this.template = template;
	}

	public Bitmap getTemplate() {
		return template;
	}

}
