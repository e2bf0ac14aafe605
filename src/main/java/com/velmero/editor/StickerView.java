/*
 * Draws one bitmap through a single Matrix and lets the user drag, pinch-scale, rotate-stretch and
 * mirror it by touch, with a frame and handle icons shown in edit mode. setBitmap resets the
 * matrix, derives the scale limits from the bitmap and screen width, and centres the sticker.
 * onDraw maps the bitmap corners through the matrix and records the handle rects that onTouchEvent
 * hit-tests, so touches are judged against the last drawn frame. Each gesture sets a mode flag on
 * a down event and post-multiplies the matrix on every move, clamped between minScale and
 * maxScale.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;

/**
 * 1、通过手势识别实现 Scale 和 Rotation 的变换;
 * <p/>
 * 2、通过 Matrix 矩阵来控制画布中四个点映射后位置的坐标变化,进而改变图片的显示效果
 * <p/>
 * 3、通过对画布中四个点做平移或者缩放的矩阵变换来实现移动和伸缩操作
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerView extends ImageView {

    // 源图的宽度
    private float originalWidth;

    // 屏幕宽高
    private int screenWidth;
    private int screenHeight;

    /**
     * Margin in pixels added on every side of the stretch rect, so a 42 px handle accepts touches
     * across 82 px.
     */
    private final float touchPadding = 20;

    private StickerOperationListener operationListener;

    private Bitmap bitmap; // 原始bitmap
    /**
     * Every gesture post-multiplies this matrix, so each new move, turn or scale applies in screen
     * space on top of all earlier ones.
     */
    private Matrix matrix = new Matrix(); // 图片操作矩阵

    /**
     * Shared pivot for rotate-stretch and pinch, set only by updateCenter; computeCenter writes to
     * its own point instead.
     */
    private PointF center = new PointF(); // 其中心点 center
    /**
     * Half the unscaled bitmap diagonal, e.g. 250 for 300x400; the finger's distance from center
     * divided by it estimates the current scale.
     */
    private double baseRadius; // 源图以 center 为圆心的半径
    /**
     * Finger distance from center at the last accepted rotate-stretch step; the next step scales
     * by newDistance / lastRadius.
     */
    private float lastRadius;

    /**
     * The four handle rects are rebuilt on each onDraw from the mapped corners and read by
     * onTouchEvent.
     */
    private Rect deleteRect;// 删除按钮边框
    private Bitmap deleteIcon;// 删除按钮图标
    private int deleteWidth, deleteHeight;// 删除按钮宽高

    private Rect stretchRect;// 拉伸按钮边框
    private Bitmap stretchIcon;// 拉伸按钮图标
    private int stretchWidth, stretchHeight;// 拉伸按钮宽高

    private Rect flipRect;// 左上角按钮边框
    private Bitmap flipIcon;// 翻转按钮图标
    private int flipWidth, flipHeight;// 左上角按钮宽高

    private Rect copyRect;// 左下角按钮边框,翻转图标绘制在此处
    private Bitmap copyIcon;// 复制按钮图标
    private int copyWidth, copyHeight;// 左下角按钮宽高

    private DisplayMetrics displayMetrics;

    private float maxScale = 1.2f; // 最大的缩放尺寸,当长或宽一边超过屏幕宽度,则为1.0f
    private float minScale = 0.5f; // 最小的缩放尺寸,当长或宽一边小于屏幕宽度1/8,则为1.0f

    private Paint strokePaint;

    private float startRotation;
    private boolean isRotating = false;

    /**
     * Fixed for the whole pinch, so each move's factor is measured against the spacing at
     * pointer-down.
     */
    private float startPinchDistance;
    private boolean isPinching = false;

    private boolean isTranslating;
    private float lastTouchX;
    private float lastTouchY;

    private boolean editMode = true;
    private final float scaleStep = 0.09f; // 双指缩放的灵敏度系数

    public StickerView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor, creating the rects that onDraw fills and capturing the screen
     * width that initIconsAndScale and setBitmap read.
     */
    private void init() {
        deleteRect = new Rect();
        stretchRect = new Rect();
        copyRect = new Rect();
        flipRect = new Rect();

        //边框画笔
        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.apptop));
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Value 2 swaps the display's width and height; any other value keeps them as reported.
        // Only screenWidth is read later.
        if(AppConfig.orientation == 1) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else if(AppConfig.orientation == 2) {
            screenWidth = displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels;
        }
    }

    // 计算图片当前的中心点
    private void computeCenter(PointF out) {
        float[] floats = new float[9];
        //获取矩阵的值
        matrix.getValues(floats);

        // Matrix values are row-major, so x' = v[0]*x + v[1]*y + v[2] and y' = v[3]*x + v[4]*y +
        // v[5]; every corner calculation below uses this.
        float x1 = floats[0] * (0) + floats[1] * (0) + floats[2];
        float y1 = floats[3] * (0) + floats[4] * (0) + floats[5];

        float x4 = floats[0] * (bitmap.getWidth()) + floats[1] * (bitmap.getHeight()) + floats[2];
        float y4 = floats[3] * (bitmap.getWidth()) + floats[4] * (bitmap.getHeight()) + floats[5];

        out.set((x4 + x1) / 2, (y4 + y1) / 2);
    }

    /**
     * Maps the four corners and tests only pointer 0 against the quad they form, even while other
     * fingers are down.
     */
    private boolean isInsideImage(MotionEvent event) {
        float[] floats = new float[9];
        //获取矩阵的值
        matrix.getValues(floats);
        float x1 = floats[0] * (0) + floats[1] * (0) + floats[2];//左上x
        float y1 = floats[3] * (0) + floats[4] * (0) + floats[5];//左上y
        float x2 = floats[0] * (bitmap.getWidth()) + floats[1] * (0) + floats[2];//右上x
        float y2 = floats[3] * (bitmap.getWidth()) + floats[4] * (0) + floats[5];//右上y
        float x3 = floats[0] * (0) + floats[1] * (bitmap.getHeight()) + floats[2];//左下x
        float y3 = floats[3] * (0) + floats[4] * (bitmap.getHeight()) + floats[5];//左下y
        float x4 = floats[0] * (bitmap.getWidth()) + floats[1] * (bitmap.getHeight()) + floats[2];//右下x
        float y4 = floats[3] * (bitmap.getWidth()) + floats[4] * (bitmap.getHeight()) + floats[5];//右下y

        //计算点是否在四边形内判断是否在图内
        float[] pointsx = new float[4];//获取四边形的四个顶点的坐标x
        float[] pointsy = new float[4];//获取四边形的四个顶点的坐标y
        //左上角开始，顺时针（A、B、C、D）
        pointsx[0] = x1;
        pointsx[1] = x2;
        pointsx[2] = x4;
        pointsx[3] = x3;
        pointsy[0] = y1;
        pointsy[1] = y2;
        pointsy[2] = y4;
        pointsy[3] = y3;
        return isPointInQuad(pointsx, pointsy, event.getX(0), event.getY(0));
    }

    /**
     * Inclusive on all edges and checks pointer 0 only; before the first draw the rects are empty
     * at the origin.
     */
    private boolean isInsideRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        // 判断点是否在矩形内
        return event.getX(0) >= left && event.getX(0) <= right
            && event.getY(0) >= top && event.getY(0) <= bottom;

    }

    // 通过面积比较判断点是否在四边形内
    private boolean isPointInQuad(float[] pointsx, float[] pointsy, float x, float y) {
        double l1 = Math.hypot(pointsx[0] - pointsx[1], pointsy[0] - pointsy[1]);
        double l2 = Math.hypot(pointsx[1] - pointsx[2], pointsy[1] - pointsy[2]);
        double l3 = Math.hypot(pointsx[3] - pointsx[2], pointsy[3] - pointsy[2]);
        double l4 = Math.hypot(pointsx[0] - pointsx[3], pointsy[0] - pointsy[3]);

        // 触摸点到四个顶点的距离
        double la = Math.hypot(x - pointsx[0], y - pointsy[0]);
        double lb = Math.hypot(x - pointsx[1], y - pointsy[1]);
        double lc = Math.hypot(x - pointsx[2], y - pointsy[2]);
        double ld = Math.hypot(x - pointsx[3], y - pointsy[3]);

        // 海伦公式求面积
        double pa = (l1 + la + lb) / 2;
        double pb = (l2 + lb + lc) / 2;
        double pc = (l3 + lc + ld) / 2;
        double pd = (l4 + ld + la) / 2;
        double sa = Math.sqrt((pa - l1) * pa * (pa - la) * (pa - lb));
        double sb = Math.sqrt((pb - l2) * pb * (pb - lb) * (pb - lc));
        double sc = Math.sqrt((pc - l3) * pc * (pc - lc) * (pc - ld));
        double sd = Math.sqrt((pd - l4) * pd * (pd - ld) * (pd - la));

        // 四边形面积
        double S = l1 * l2;

        // 四个三角形的面积和等于四边形的面积,则该点在四边形内
        return Math.abs(S - (sa + sb + sc + sd)) < 0.5;
    }

    private void computeBaseRadius() {
        // 根据宽高计算出半径
        baseRadius = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
    }

    // 是否接近旋转拉伸图标的矩形
    private boolean isNearStretchRect(MotionEvent event) {
        // Also used during rotate-stretch: when a scale limit is hit, the gesture continues only
        // while the finger stays inside this padded area.
        int left = stretchRect.left - (int) touchPadding;
        int right = stretchRect.right + (int) touchPadding;
        int top = stretchRect.top - (int) touchPadding;
        int bottom = stretchRect.bottom + (int) touchPadding;
        return event.getX(0) >= left && event.getX(0) <= right
            && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    // 计算图标的长宽 和 初始化缩放级别
    private void initIconsAndScale() {
        // Handle icons are drawn at 70% of their decoded size, e.g. 60 px becomes 42 px.
        float scaleSize = 0.7f; // 缩放的尺寸，用于控制按钮尺寸

        // Limits come from the longer side: minScale shrinks it to screenWidth/8 and maxScale
        // grows it to screenWidth, each set to 1.0 when the side is already past that bound. With
        // screenWidth 1080 and a 400x300 bitmap, minScale = 135 / 400 = 0.3375 and maxScale = 1080
        // / 400 = 2.7.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // Integer division happens first, so a width of 1085 gives 135, not 135.625.
            float sw = screenWidth/8;
            if (bitmap.getWidth() < sw) {
                minScale = 1.0f;
            } else {
                minScale = sw*1.0f / bitmap.getWidth();
            }
            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = screenWidth*1.0f / bitmap.getWidth();
            }
        } else {
            // The taller branch uses the same screenWidth bounds, not screenHeight.
            float sh = screenWidth/8;
            if (bitmap.getHeight() < sh) {
                minScale = 1.0f;
            } else {
                minScale = sh*1.0f / bitmap.getHeight();
            }
            if (bitmap.getHeight() > screenWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = screenWidth*1.0f / bitmap.getHeight();
            }
        }

        // 放大倍数从 minScale*bitmap.getwidth() 至 maxScale*bitmap.getwidth()的缩放效果
        copyIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.item_copy);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.item_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.item_flip);
        stretchIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.item_streach);

        // 应用选择按钮的缩放尺寸
        deleteWidth = (int) (deleteIcon.getWidth() * scaleSize);
        deleteHeight = (int) (deleteIcon.getHeight() * scaleSize);

        stretchWidth = (int) (stretchIcon.getWidth() * scaleSize);
        stretchHeight = (int) (stretchIcon.getHeight() * scaleSize);

        flipWidth = (int) (flipIcon.getWidth() * scaleSize);
        flipHeight = (int) (flipIcon.getHeight() * scaleSize);

        copyWidth = (int) (copyIcon.getWidth() * scaleSize);
        copyHeight = (int) (copyIcon.getHeight() * scaleSize);
    }

    /***** 更新中心点坐标：左上角与触摸点的中点,用作旋转和缩放的中心 ******/
    private void updateCenter(MotionEvent event) {
        // With the finger on the bottom-right handle this midpoint is the sticker's centre; for a
        // pinch it lies between the top-left corner and the first finger.
        float[] floats = new float[9];
        matrix.getValues(floats);
        float x1 = floats[0] * (0) + floats[1] * (0) + floats[2];//左上x
        float y1 = floats[3] * (0) + floats[4] * (0) + floats[5];//左上y
        float x4 = x1 + event.getX(0);
        float y4 = y1 + event.getY(0);
        center.set(x4 / 2, y4 / 2);
    }

    /******* 获取触摸点相对左上角的旋转角度 ************/

    private float getRotationAngle(MotionEvent event) {
        float[] floats = new float[9];
        matrix.getValues(floats);

        float x1 = floats[0] * (0) + floats[1] * (0) + floats[2];//左上x
        float y1 = floats[3] * (0) + floats[4] * (0) + floats[5];//左上y

        // atan2 gives degrees from -180 to 180 for the vector from the mapped top-left corner to
        // pointer 0.
        float x = event.getX(0) - x1;
        float y = event.getY(0) - y1;
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /******* 获取距离 中点 以及 两点之间距离 ************/
    private float distanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
    }

    /**
     * Returns 0 unless exactly two pointers are down, which callers treat as too close to pinch.
     */
    private float pinchSpacing(MotionEvent event) {
        //获取两点之间的距离
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * Nothing draws until a bitmap is set, and super.onDraw is not called. The rects are computed
     * whether or not edit mode is on, so flipRect stays hit-testable when the handles are hidden.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            float x1, x2, x3, x4, y1, y2, y3, y4;
            float[] floats = new float[9];
            //获取矩阵的值
            matrix.getValues(floats);
            x1 = floats[0] * (0) + floats[1] * (0) + floats[2];//左上x
            y1 = floats[3] * (0) + floats[4] * (0) + floats[5];//左上y
            x2 = floats[0] * (bitmap.getWidth()) + floats[1] * (0) + floats[2];//右上x
            y2 = floats[3] * (bitmap.getWidth()) + floats[4] * (0) + floats[5];//右上y
            x3 = floats[0] * (0) + floats[1] * (bitmap.getHeight()) + floats[2];//左下x
            y3 = floats[3] * (0) + floats[4] * (bitmap.getHeight()) + floats[5];//左下y
            x4 = floats[0] * (bitmap.getWidth()) + floats[1] * (bitmap.getHeight()) + floats[2];//右下x
            y4 = floats[3] * (bitmap.getWidth()) + floats[4] * (bitmap.getHeight()) + floats[5];//右下y

            //绘制图形
            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);
            // Each rect is centred on its corner with integer half sizes; a 42 px icon at x2 = 300
            // spans 279 to 321.
            deleteRect.left = (int) (x2 - deleteWidth / 2);
            deleteRect.right = (int) (x2 + deleteWidth / 2);
            deleteRect.top = (int) (y2 - deleteHeight / 2);
            deleteRect.bottom = (int) (y2 + deleteHeight / 2);

            stretchRect.left = (int) (x4 - stretchWidth / 2);
            stretchRect.right = (int) (x4 + stretchWidth / 2);
            stretchRect.top = (int) (y4 - stretchHeight / 2);
            stretchRect.bottom = (int) (y4 + stretchHeight / 2);

            flipRect.left = (int) (x1 - flipWidth / 2);
            flipRect.right = (int) (x1 + flipWidth / 2);
            flipRect.top = (int) (y1 - flipHeight / 2);
            flipRect.bottom = (int) (y1 + flipHeight / 2);

            copyRect.left = (int) (x3 - copyWidth / 2);
            copyRect.right = (int) (x3 + copyWidth / 2);
            copyRect.top = (int) (y3 - copyHeight / 2);
            copyRect.bottom = (int) (y3 + copyHeight / 2);

            if (editMode) {
                canvas.drawLine(x1, y1, x2, y2, strokePaint);
                canvas.drawLine(x2, y2, x4, y4, strokePaint);
                canvas.drawLine(x3, y3, x4, y4, strokePaint);
                canvas.drawLine(x3, y3, x1, y1, strokePaint);

                canvas.drawBitmap(deleteIcon, null, deleteRect, null);

                canvas.drawBitmap(stretchIcon, null, stretchRect, null);

                canvas.drawBitmap(flipIcon, null, copyRect, null);
            }
            canvas.restore();
        }
    }

    private boolean flipped = false;

    private final long timestamp = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False only when an ACTION_DOWN misses every handle and the image; the view then gets no
        // further events from that gesture, and the touch can reach views beneath.
        boolean handled = true; // 默认设置为已处理
        switch (MotionEventCompat.getActionMasked(event)) {
            // Checks run in priority order because the button rects overlap the image corners. The
            // order is delete, stretch (with padding), copyRect mirror, flipRect bring-to-front,
            // then a drag inside the image. The three drawn buttons act only in edit mode.
            case MotionEvent.ACTION_DOWN:
                // 检查是否点击到删除按钮
                if (editMode && isInsideRect(event, deleteRect)) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                }
                else if (editMode && isNearStretchRect(event)) {
                    // 检查是否点击到旋转拉伸按钮
                    isRotating = true;
                    // Angle and center come from the current matrix, and lastRadius must follow
                    // updateCenter. With the finger on the handle, lastRadius starts near half the
                    // drawn diagonal.
                    startRotation = getRotationAngle(event);
                    updateCenter(event);
                    lastRadius = distanceFromCenter(event);
                } else if (editMode && isInsideRect(event, copyRect)) {
                    // 检查是否点击到了翻转按钮
                    PointF center = new PointF();
                    computeCenter(center);
                    // 镜像原图
                    matrix.postScale(-1, 1, center.x, center.y);
                    flipped = !flipped;
                    invalidate(); // 重新绘制
                } else if (isInsideRect(event, flipRect)) {
                    // 点击左上角按钮时通知监听器
                    if (operationListener != null) {
                        operationListener.onBringToFront(this);
                    }

                }
                else if (isInsideImage(event)) {
                    // 检查是否在图像内部
                    isTranslating = true;
                    lastTouchX = event.getX(0);
                    lastTouchY = event.getY(0);
                } else {
                    handled = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float spacing = pinchSpacing(event);
                if (spacing > 20) {
                    // 判断两点之间的距离，如果小于20认为不是多点触控
                    startPinchDistance = pinchSpacing(event);
                    isPinching = true;
                    // The pivot is the midpoint of the top-left corner and the first finger, not
                    // of the two fingers.
                    updateCenter(event);
                } else {
                    isPinching = false;
                }
                // A second finger ends any drag or rotate-stretch, whether or not a pinch starts.
                isTranslating = false;
                isRotating = false;

                break;

            // 松开或取消时结束所有操作状态
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRotating = false;
                isTranslating = false;
                isPinching = false;
                break;

            // 依次处理双指缩放、单指旋转拉伸和单指拖动，处理后刷新视图
            case MotionEvent.ACTION_MOVE:

                if (isPinching) {
                    float scaleFactor = 1.0f;

                    float currentPinchDistance = pinchSpacing(event);
                    if (currentPinchDistance != 0 && currentPinchDistance >= 20) {
                        // The spacing ratio is damped by scaleStep: starting at 200 px and now at
                        // 300 px gives 1 + (1.5 - 1) * 0.09 = 1.045. Since startPinchDistance does
                        // not change, this factor is applied again on every move event whose
                        // spacing is still 300 px.
                        scaleFactor = 1 + (currentPinchDistance / startPinchDistance - 1) * scaleStep;
                    }

                    // 基于两指间距变化缩放图片 ,根据计算的比例调整scaleFactor并应用缩放变换。
                    float stickerWidth = (float) Math.hypot(copyRect.left - stretchRect.left, copyRect.top - stretchRect.top);

                    // The current width is taken from the distance between the last-drawn
                    // bottom-left and bottom-right icon rects, which holds at any rotation.
                    float _stickerWidth = stickerWidth * scaleFactor;
                    float _originalWidth = originalWidth;
                    // Projected drawn width over the unscaled width; a sticker drawn 1000 px wide,
                    // growing to 1045 over a 400 px bitmap, gives 2.61, under a maxScale of 2.7,
                    // so scaling proceeds.
                    float _stickerScale = _stickerWidth / _originalWidth;

                    // Only movement past the exceeded limit is blocked, so a sticker at maxScale
                    // can still shrink.
                    if ((_stickerScale <= minScale && scaleFactor < 1) || (_stickerScale >= maxScale && scaleFactor > 1)) {
                        scaleFactor = 1;
                    } else {
                        lastRadius = distanceFromCenter(event);
                    }
                    matrix.postScale(scaleFactor, scaleFactor, center.x, center.y);

                    invalidate();
                } else if (isRotating) {
                    // 基于触摸点角度变化来旋转图片
                    float rotationAngle = getRotationAngle(event) - startRotation;
                    // 旋转图片
                    matrix.postRotate(rotationAngle * 2, center.x, center.y);
                    // Read again after rotating, so the next move measures from the moved corner.
                    startRotation = getRotationAngle(event);

                    // 缩放图片
                    float scaleFactor = distanceFromCenter(event) / lastRadius;
                    // At a limit the factor becomes 1, and rotate-stretch stops if the finger has
                    // also left the padded handle.
                    if (distanceFromCenter(event) / baseRadius <= minScale && scaleFactor < 1
                        || distanceFromCenter(event) / baseRadius >= maxScale && scaleFactor > 1) {
                        // 防止缩放过大 或者 过小
                        scaleFactor = 1;
                        if (!isNearStretchRect(event)) {
                            isRotating = false;
                        }
                    } else {
                        lastRadius = distanceFromCenter(event);
                    }
                    matrix.postScale(scaleFactor, scaleFactor, center.x, center.y);
                    invalidate();
                } else if (isTranslating) {
                    // 基于触摸点轨迹移动图像
                    float eventX = event.getX(0);
                    float eventY = event.getY(0);
                    // Screen-space deltas are post-applied, so the sticker follows the finger at
                    // any rotation or scale.
                    float mappedX = eventX - lastTouchX;
                    float mappedY = eventY - lastTouchY;

                    matrix.postTranslate(mappedX, mappedY);

                    lastTouchX = eventX;
                    lastTouchY = eventY;
                    invalidate();
                }
                break;
        }

        // Runs for every handled event, including moves and ups, so the listener hears about each
        // step of a gesture.
        if (handled && operationListener != null) {
            // 当处理了操作后，通知选中监听器
            operationListener.onSelected(this);
        }

        return handled;
    }

    /**
     * The bitmap must be non-null and stored before computeBaseRadius and initIconsAndScale read
     * its size, and the limits must exist before the starting scale is averaged.
     */
    public void setBitmap(Bitmap bitmap) {

        matrix.reset();
        this.bitmap = bitmap;
        computeBaseRadius();
        initIconsAndScale();
        int bw = this.bitmap.getWidth();
        int bh = this.bitmap.getHeight();
        // Unscaled width that the pinch limit check divides by.
        originalWidth = bw;
        // Starts midway between the limits; 0.3375 and 2.7 give 1.51875, drawing a 400 px wide
        // bitmap about 607 px wide.
        float scale = (minScale+maxScale)/2;
        // Scaling about the bitmap centre keeps that centre fixed, so the translation moves it to
        // (screenWidth/2, screenWidth/2): for a width of 1080 and a 400x300 bitmap the shift is
        // (340, 390), putting the centre at (540, 540).
        matrix.postScale(scale,scale, bw / 2, bh / 2);
        matrix.postTranslate(screenWidth / 2 - bw / 2, screenWidth / 2 - bh / 2);
        invalidate();
    }

    /**
     * Both ImageView setters route into setBitmap, so the image is held only in the matrix
     * pipeline, not as the ImageView drawable.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bitmap);
    }

    /**
     * Changes drawing and which handles respond; the matrix is untouched.
     */
    public void setInEdit(boolean inEdit) {
        this.editMode = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }
}
