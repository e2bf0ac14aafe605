/*
 * Touches build a Step of brush points. A stroke is drawn straight onto working as the finger
 * moves, and a fill is drawn once on lift; either is then committed to history. The history list
 * is also the lock for every change to working, because undo and redo run on a worker thread. Undo
 * replays the first applied steps onto a fresh copy of original, redo draws one more step onto a
 * copy of working, and both swap in the finished bitmap. A new commit drops any steps that were
 * undone.
 */
package com.garranor.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The eraser's canvas. It keeps the original bitmap and a working copy, and edits the copy with
 * the touch: mode 1 clears pixels under a round brush, mode 2 clears the area around the touched
 * pixel whose colour is within the threshold, mode 4 paints original pixels back. Touches draw only
 * while editable (never in mode 0, zoom, or on the green restore copy, mode 5); otherwise they go
 * on to the parent. The brush sits offset pixels above the finger. Each finished stroke or fill is
 * one history step; undo rebuilds the copy from the original.
 */
public class EraserView extends View {
    /**
     * Fill mode: one point taken on ACTION_UP, with the threshold stored as the step's size
     * instead of the radius.
     */
    private static final int MODE_AUTO = 2;
    /**
     * Restore mode paints with a shader over original; apply treats every other mode except 2 as
     * clearing.
     */
    private static final int MODE_RESTORE = 4;

    /**
     * Immutable ARGB_8888 copy: the base that every undo replays from and the source of the
     * restore shader.
     */
    private Bitmap original;
    /**
     * Volatile because undo and redo replace it from a worker thread while onDraw and onMeasure
     * read it on the UI thread; each swap installs a bitmap that is already fully built.
     */
    private volatile Bitmap working;
    private boolean editable;
    private int mode;
    /**
     * Brush radius in pixels; strokes are twice this wide.
     */
    private int radius = 18;
    /**
     * Subtracted from the touch y, so positive values put the brush above the finger.
     */
    private int offset;
    /**
     * Per-channel colour tolerance for fills, copied into Step.size when a fill starts.
     */
    private int threshold = 20;

    /**
     * Also the monitor guarding working, applied and the list itself.
     */
    private final ArrayList<Step> history = new ArrayList<Step>();
    // Number of history steps applied to working; the ones past it can be redone.
    private int applied;
    /**
     * The touch in progress; null between touches and after setMODE, and while it is null no
     * cursor is drawn.
     */
    private Step current;
    /**
     * Last brush position in view pixels, after the offset; the cursor circle is drawn here.
     */
    private float brushX, brushY;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One history step: a brush stroke (mode 1 or 4) or an auto fill (mode 2). */
    private static final class Step {
        /**
         * Fixed when the touch starts, so a later setMODE does not change how the step replays.
         */
        final int mode;
        /**
         * The radius for strokes, or the threshold for fills.
         */
        final int size;
        /**
         * Flat x,y pairs; 16 floats hold the first 8 points.
         */
        float[] points = new float[16];
        /**
         * Floats used, which is twice the number of points.
         */
        int count;

        Step(int mode, int size) {
            this.mode = mode;
            this.size = size;
        }

        void add(float x, float y) {
            // Doubles when the next pair does not fit: at the ninth point count is 16, so the
            // array grows to 32.
            if (count + 2 > points.length) {
                float[] grown = new float[points.length * 2];
                System.arraycopy(points, 0, grown, 0, count);
                points = grown;
            }
            points[count++] = x;
            points[count++] = y;
        }
    }

    public EraserView(Context context) {
        super(context);
        // The cursor is a red 2-pixel outline, never filled.
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2.0f);
        cursorPaint.setColor(Color.RED);
    }

    /** Shows a copy of the bitmap; the given bitmap is left as it is. History starts empty. */
    public void setImageBitmap(Bitmap bitmap) {
        // Locked so a worker-thread undo or redo cannot replay onto a pair of bitmaps that is only
        // half replaced.
        synchronized (history) {
            // Original is immutable (false) and working is mutable; ARGB_8888 keeps an alpha
            // channel so cleared pixels stay transparent.
            original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            working = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            history.clear();
            applied = 0;
        }
        // requestLayout is needed because onMeasure takes its size from the bitmap.
        requestLayout();
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Dropping current means the rest of a touch in progress neither draws nor becomes a
        // history step.
        current = null;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** A copy of the edited bitmap; erased pixels are transparent. */
    public Bitmap getFinalBitmap() {
        // A copy, so edits made after the call do not show up in the returned bitmap.
        return working.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Steps back once; false when nothing is left to undo. May run off the UI thread. */
    public boolean undo() {
        synchronized (history) {
            if (applied == 0) {
                return false;
            }
            applied--;
            // Rebuilds from scratch: with 4 steps applied, undo replays steps 0 to 2 onto a new
            // copy, so the work grows with the number of steps kept.
            Bitmap rebuilt = original.copy(Bitmap.Config.ARGB_8888, true);
            for (int i = 0; i < applied; i++) {
                apply(rebuilt, history.get(i), 0);
            }
            // Swapped only once complete, so onDraw never shows a partly replayed bitmap.
            working = rebuilt;
            return true;
        }
    }

    /** Applies the last undone step again; false when there is none. May run off the UI thread. */
    public boolean redo() {
        synchronized (history) {
            // Equal counts mean no step has been undone.
            if (applied == history.size()) {
                return false;
            }
            // Drawn on a copy rather than in place, so the bitmap on screen does not change under
            // onDraw from the worker thread.
            Bitmap next = working.copy(Bitmap.Config.ARGB_8888, true);
            // Post-increment: with 3 steps and applied 1, this draws history[1] and leaves applied
            // at 2.
            apply(next, history.get(applied++), 0);
            working = next;
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a bitmap is set, the view measures like a plain View.
        if (working == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The view is exactly the bitmap's size, so touch coordinates are bitmap coordinates
            // and apply can use them unchanged.
            setMeasuredDimension(working.getWidth(), working.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read once into a local, because undo or redo may swap the volatile field between the
        // null check and the draw.
        Bitmap shown = working;
        if (shown != null) {
            canvas.drawBitmap(shown, 0.0f, 0.0f, null);
        }
        if (current != null) {
            // A fill shows a fixed 6-pixel marker; strokes show the brush radius.
            canvas.drawCircle(brushX, brushY, mode == MODE_AUTO ? 6 : current.size, cursorPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the whole gesture to the parent.
        if (!editable || working == null) {
            return false;
        }
        brushX = event.getX();
        // Example: a touch at y 500 with offset 200 puts the brush at y 300.
        brushY = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Step(mode, mode == MODE_AUTO ? threshold : radius);
                // no break: the first point is drawn at once
            case MotionEvent.ACTION_MOVE:
                // Fills draw nothing while moving; only the lift point counts.
                if (current != null && mode != MODE_AUTO) {
                    current.add(brushX, brushY);
                    synchronized (history) {
                        // Draws only the newest segment: for the third point count is 6, so from 4
                        // joins (p2, p3) to (p4, p5); for the first point from is 0 and the
                        // starting dot is drawn.
                        apply(working, current, current.count - 2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    if (mode == MODE_AUTO) {
                        // A fill records just one point, where the finger lifts.
                        current.add(brushX, brushY);
                    }
                    commit(current);
                }
                current = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is kept because its pixels are already drawn; a cancelled
                // fill was never applied, so it is dropped.
                if (current != null && mode != MODE_AUTO) {
                    commit(current);
                }
                current = null;
                break;
            default:
        }
        // Returning true keeps the rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    private void commit(Step step) {
        synchronized (history) {
            // Drops the undone tail: with 5 steps and applied 3, steps 4 and 3 go, so redo cannot
            // bring them back after a new edit.
            while (history.size() > applied) {
                history.remove(history.size() - 1);
            }
            if (step.mode == MODE_AUTO) {
                // Strokes were already drawn during the moves; a fill is drawn only here.
                apply(working, step, 0);
            }
            history.add(step);
            applied++;
        }
    }

    /** Draws the step from point index from (0 = whole step) onto target. */
    private void apply(Bitmap target, Step step, int from) {
        // A fill uses only its first point, and size as the threshold.
        if (step.mode == MODE_AUTO) {
            clearSimilar(target, (int) step.points[0], (int) step.points[1], step.size);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (step.mode == MODE_RESTORE) {
            // SRC with a shader over original copies original pixels, alpha included, under the
            // brush; this lines up because view, original and working share one coordinate space.
            paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // CLEAR sets the pixels under the brush to fully transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        // The stroke width is the diameter, so the line is as wide as the dot.
        paint.setStrokeWidth(step.size * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Canvas canvas = new Canvas(target);
        float[] p = step.points;
        if (from == 0) {
            // The starting dot is drawn only for a whole step, so a tap with no move still marks
            // one circle.
            canvas.drawCircle(p[0], p[1], step.size, paint);
        }
        // Starts at index 2 because each line needs the point before it; from is always even, so i
        // lands on an x.
        for (int i = Math.max(from, 2); i + 1 < step.count; i += 2) {
            canvas.drawLine(p[i - 2], p[i - 1], p[i], p[i + 1], paint);
        }
    }

    /**
     * Whether a pixel counts as the touched colour: it is not yet erased and none of its red,
     * green and blue values differs from the touched one by more than the threshold.
     */
    private static boolean isSimilar(int pixel, int touched, int threshold) {
        // Example with threshold 20 and a touched colour of (100,150,200): (115,130,200) matches,
        // while (125,150,200) does not.
        return Color.alpha(pixel) != 0
                && Math.abs(Color.red(pixel) - Color.red(touched)) <= threshold
                && Math.abs(Color.green(pixel) - Color.green(touched)) <= threshold
                && Math.abs(Color.blue(pixel) - Color.blue(touched)) <= threshold;
    }

    /** Clears the pixels joined to (x, y) whose colour is similar to the one there. */
    private static void clearSimilar(Bitmap target, int x, int y, int threshold) {
        int w = target.getWidth();
        int h = target.getHeight();
        // A fill point outside the bitmap does nothing.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        int touched = pixels[y * w + x];
        // Nothing to clear when the touched pixel is already transparent.
        if (Color.alpha(touched) == 0) {
            return;
        }
        boolean[] seen = new boolean[w * h];
        // w*h slots are always enough, because seen lets each pixel be pushed only once.
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = y * w + x;
        seen[y * w + x] = true;
        while (top > 0) {
            int i = stack[--top];
            // A pixel is cleared when popped; neighbours are still compared with the touched
            // colour, not with each other, so the fill cannot drift through gradual shades.
            pixels[i] = 0;
            int px = i % w;
            // Four neighbours. Left and right are set to -1 at row edges so they do not wrap, e.g.
            // with w 100, i 100 has no left neighbour, not 99; up and down past the bitmap fall
            // outside 0..length and are skipped below.
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && !seen[n] && isSimilar(pixels[n], touched, threshold)) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        // Writes the whole array back at once, which is faster than setting pixels one by one.
        target.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
