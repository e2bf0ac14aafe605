/*
 * Runs the eraser screen: it loads the shared Select_OP1.selectedBitmap into two stacked
 * EraserView layers, lets the toolbar switch editing modes, and saves the result. initViews
 * connects every button to onClick and each seek bar to its own listener class, then posts
 * LoadImageRunnable, which calls loadBitmap once the layout exists. Each mode button first resets
 * all icon tints and hides the seek panels, then highlights itself. It then sets the editor's mode
 * and whether it can be edited, and adds or removes the pan-and-zoom listener on mainLayout.
 * Saving copies the editor's final bitmap into Select_OP1.selectedBitmap and hands off to
 * SaveBitmapTask, which calls back into saveBitmapToFile and reads errorMessage and savedPath.
 */
package com.garranor.eraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.zenrevio.flowerdual.cut.paste.utils.Select_OP1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Act_Erase extends Activity implements View.OnClickListener {
    /**
     * The layer the user edits, drawn above restoreView. loadBitmap creates it anew on every call,
     * so it stays null until the posted load has run.
     */
    public EraserView editorView;
    Context appContext;
    private ImageView redoButton;
    private FrameLayout bottomLayer;
    public LinearLayout manualPanel;
    public LinearLayout autoPanel;
    public LinearLayout zoomPanel;
    public LinearLayout restorePanel;
    private ImageView manualIcon;
    private TextView manualLabel;
    private ImageView autoIcon;
    private SeekBar offsetSeekBarAlt;
    /**
     * Path of the latest save. SaveBitmapTask sets it from saveBitmapToFile's return value, even
     * when the write failed.
     */
    String savedPath;
    /**
     * Empty after a successful write, otherwise the exception text. SaveBitmapTask compares it
     * with the empty string to choose between opening the next screen and showing a failure toast.
     */
    String errorMessage = "";
    /**
     * SaveBitmapTask's constructor creates and shows this dialog, and its post-execute step
     * dismisses it.
     */
    ProgressDialog progressDialog;
    private LinearLayout thresholdSeekPanel;
    private ImageView backButton;
    private TextView autoLabel;
    private ImageView zoomIcon;
    private TextView zoomLabel;
    private ImageView restoreIcon;
    private ImageView saveButton;
    private RelativeLayout mainLayout;
    private LinearLayout offsetSeekPanel;
    private TextView restoreLabel;
    private ImageView undoButton;
    /**
     * Lower layer showing a green-tinted copy of the image. It is hidden (GONE) except in Restore
     * mode.
     */
    private EraserView restoreView;
    private SeekBar radiusSeekBar;
    private SeekBar thresholdSeekBar;
    private SeekBar offsetSeekBar;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        zoomPanel = (LinearLayout) findViewById(R.id.iv_Zoom);
        zoomPanel.setOnClickListener(this);
        restorePanel = (LinearLayout) findViewById(R.id.iv_Restore);
        restorePanel.setOnClickListener(this);
        autoPanel = (LinearLayout) findViewById(R.id.iv_Auto);
        autoPanel.setOnClickListener(this);
        manualPanel = (LinearLayout) findViewById(R.id.iv_Manual);
        manualPanel.setOnClickListener(this);
        redoButton = (ImageView) findViewById(R.id.iv_Redo);
        redoButton.setOnClickListener(this);
        undoButton = (ImageView) findViewById(R.id.iv_Undo);
        undoButton.setOnClickListener(this);
        offsetSeekPanel = (LinearLayout) findViewById(R.id.lay_offset_seek);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        thresholdSeekPanel = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        // Offset bar inside the threshold panel. Auto mode fills it from the editor's offset,
        // while Manual and Restore use offsetSeekBar.
        offsetSeekBarAlt = (SeekBar) findViewById(R.id.offset_seekbar1);
        offsetSeekBarAlt.setOnSeekBarChangeListener(new AutoOffsetSeekListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        // post runs loadBitmap later on the UI thread, after onCreate has returned and the layout
        // has normally been measured, so loadBitmap can size the image from mainLayout's width and
        // height.
        mainLayout.post(new LoadImageRunnable(this));
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
        restoreIcon = (ImageView) findViewById(R.id.image_restore);
        restoreLabel = (TextView) findViewById(R.id.ttrestore);
        zoomIcon = (ImageView) findViewById(R.id.image_zoom);
        zoomLabel = (TextView) findViewById(R.id.ttzoom);
        autoIcon = (ImageView) findViewById(R.id.image_auto);
        autoLabel = (TextView) findViewById(R.id.ttauto);
        manualIcon = (ImageView) findViewById(R.id.image_manual);
        manualLabel = (TextView) findViewById(R.id.tt_manual);
        bottomLayer = (FrameLayout) findViewById(R.id.bootmlayer);
        // Every tool starts in the idle tint.
        resetIconColors();
    }

    private void hideSubPanels() {
        // 8 is View.GONE, so hidden panels take no layout space. onClick calls this before showing
        // the one panel a mode needs.
        offsetSeekPanel.setVisibility(8);
        thresholdSeekPanel.setVisibility(8);
    }

    /**
     * Writes a PNG cropped to its visible content to <external
     * storage><erase_dir>/ERASE/<millis>.png. A write failure is logged and kept in errorMessage,
     * which tells SaveBitmapTask not to go on.
     */
    final String saveBitmapToFile(Bitmap bitmap) {
        // Each file name comes from the current time in milliseconds, so a new save does not
        // replace an earlier one unless both land in the same millisecond.
        String path = Environment.getExternalStorageDirectory().toString()+
                getString(R.string.erase_dir)
                +"/ERASE/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        // Creates the ERASE folder and any missing parents. Its boolean result is not checked, so
        // a failure here shows up as the FileNotFoundException below.
        file.getParentFile().mkdirs();
        // Cleared before each attempt, so an error from an earlier save cannot block this one.
        errorMessage = "";
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            // PNG keeps the alpha channel, so erased areas stay transparent in the file. The
            // quality argument of 100 has no effect for this lossless format.
            cropToContent(bitmap).compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorMessage = e.toString();
        } catch (IOException e) {
            e.printStackTrace();
            errorMessage = e.toString();
        }
        // The path is returned whether or not the write succeeded, so callers must check
        // errorMessage.
        return path;
    }

    private void resetIconColors() {
        // color_20 is the idle tint. onClick then recolors only the tapped tool with color_21, so
        // at most one tool looks selected.
        manualIcon.setColorFilter(getResources().getColor(R.color.color_20));
        manualLabel.setTextColor(getResources().getColor(R.color.color_20));
        autoIcon.setColorFilter(getResources().getColor(R.color.color_20));
        autoLabel.setTextColor(getResources().getColor(R.color.color_20));
        restoreIcon.setColorFilter(getResources().getColor(R.color.color_20));
        restoreLabel.setTextColor(getResources().getColor(R.color.color_20));
        zoomIcon.setColorFilter(getResources().getColor(R.color.color_20));
        zoomLabel.setTextColor(getResources().getColor(R.color.color_20));
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    private Bitmap cropToContent(Bitmap original) {
        // The box starts inverted, with the minimums at the far edges and the maximums at zero, so
        // the first content pixel found sets all four bounds.
        int cropX1 = original.getWidth();
        int cropY1 = original.getHeight();
        int cropX2 = 0;
        int cropY2 = 0;

        // Reads every pixel with one getPixel call each, so the cost grows with width times
        // height.
        for (int i = 0; i < original.getWidth(); i++) {
            for (int j = 0; j < original.getHeight(); j++) {
                // Only a pixel whose ARGB value is exactly 0 is skipped; every other value widens
                // the box.
                if (original.getPixel(i, j) != 0) {
                    if (cropY1 > j) {
                        cropY1 = j;
                    }
                    if (cropY2 < j) {
                        cropY2 = j;
                    }
                    if (cropX1 > i) {
                        cropX1 = i;
                    }
                    if (cropX2 < i) {
                        cropX2 = i;
                    }
                }
            }
        }

        // Example: content only in columns 10..19 and rows 5..9 gives a 10 by 5 crop at (10, 5).
        // If no pixel is non-zero, cropX2 stays 0 and cropX1 stays at the width, so width is at
        // most 0 and the original bitmap is returned uncropped.
        int width = cropX2 - cropX1 + 1;
        int height = cropY2 - cropY1 + 1;

        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(original, cropX1, cropY1, width, height);
        }

        return original;
    }

    /**
     * Scales the bitmap with BitmapScaler to mainLayout's current size and builds both layers from
     * it. It then replaces whatever mainLayout held and resets zoom and the seek bars to their
     * starting values.
     */
    public void loadBitmap(Bitmap bitmap) {
        editorView = new EraserView(this);
        restoreView = new EraserView(this);
        Bitmap scaledBitmap = BitmapScaler.scale(bitmap, mainLayout.getWidth(), mainLayout.getHeight());
        editorView.setImageBitmap(scaledBitmap);
        // The restore layer is a tinted copy of the same scaled bitmap, so the two layers line up
        // pixel for pixel.
        restoreView.setImageBitmap(createOverlay(scaledBitmap));
        editorView.setEditable(false);
        editorView.setMODE(0);
        editorView.invalidate();
        // Starting positions for the offset, brush radius and threshold bars. setProgress fires
        // each bar's change listener whenever the value actually changes.
        offsetSeekBar.setProgress(500);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.main_rel_parent);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentLayout.getWidth(), parentLayout.getHeight());
        // Clearing first means a repeated load replaces the layers instead of stacking more views.
        // Scale is reset because Zoom mode may have enlarged mainLayout.
        mainLayout.removeAllViews();
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        // Order matters: restoreView is added first, so editorView draws on top of it.
        mainLayout.addView(restoreView);
        mainLayout.addView(editorView);
        // Fixes the parent to the width and height it measured before the new layers were added.
        parentLayout.setLayoutParams(params);
        restoreView.setMODE(5);
        restoreView.setEditable(false);
        editorView.invalidate();
        restoreView.setVisibility(8);
    }

    // Copy of the bitmap with a translucent green tint
    public Bitmap createOverlay(Bitmap bmp) {
        Bitmap overlay = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas sourceCanvas = new Canvas(overlay);
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(0xFF00FF00);
        // Alpha 90 of 255 gives a faint tint. drawPaint floods the whole canvas, so even
        // transparent areas of the source come out translucent green.
        overlayPaint.setAlpha(90);
        sourceCanvas.drawBitmap(bmp, 0.0f, 0.0f, null);
        sourceCanvas.drawPaint(overlayPaint);
        return overlay;
    }

    @Override
    public void onClick(View v) {
        // Slide-in animation that moves the bottom bar up from 200 pixels below its place. Only
        // Restore, Auto and Manual start it, with 500 ms and fillAfter so the bar stays at the end
        // position.
        TranslateAnimation slideUp = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            case R.id.iv_Back:
                resetIconColors();
                hideSubPanels();
                restoreView.setVisibility(8);
                finish();
                return;
            case R.id.iv_Redo:
                // Undo and redo show a spinner the user cannot cancel and run their work on a new
                // thread; the runnable receives the dialog.
                ProgressDialog redoDialog = ProgressDialog.show(this, "", getString(R.string.seek_redo) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new RedoRunnable(this, redoDialog)).start();
                return;
            case R.id.iv_Undo:
                ProgressDialog undoDialog = ProgressDialog.show(this, "", getString(R.string.img_undo) + "...", true);
                undoDialog.setCancelable(false);
                new Thread(new UndoRunnable(this, undoDialog)).start();
                return;
            case R.id.iv_save:
                resetIconColors();
                hideSubPanels();
                // SaveBitmapTask writes Select_OP1.selectedBitmap, not its bitmap argument, so
                // this assignment must come first.
                Select_OP1.selectedBitmap = editorView.getFinalBitmap();
                restoreView.setVisibility(8);
                new SaveBitmapTask(this, Select_OP1.selectedBitmap, false).execute(new Void[0]);
                return;
            case R.id.iv_Restore:
                resetIconColors();
                hideSubPanels();
                restoreIcon.setColorFilter(getResources().getColor(R.color.color_21));
                restoreLabel.setTextColor(getResources().getColor(R.color.color_21));
                restoreView.setVisibility(0);
                // Seek bar progress is the editor offset plus 300. For example, an offset of 200
                // shows as 500, the value loadBitmap starts with.
                offsetSeekBar.setProgress(editorView.getOffset() + 300);
                offsetSeekPanel.setVisibility(0);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                bottomLayer.startAnimation(slideUp);
                editorView.setEditable(true);
                // Drops any pan-and-zoom listener that Zoom mode installed on mainLayout.
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(4);
                editorView.invalidate();
                return;
            case R.id.iv_Auto:
                resetIconColors();
                hideSubPanels();
                autoIcon.setColorFilter(getResources().getColor(R.color.color_21));
                autoLabel.setTextColor(getResources().getColor(R.color.color_21));
                restoreView.setVisibility(8);
                // Auto mode fills the alternate offset bar inside the threshold panel, not
                // offsetSeekBar.
                offsetSeekBarAlt.setProgress(editorView.getOffset() + 300);
                thresholdSeekPanel.setVisibility(0);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                bottomLayer.startAnimation(slideUp);
                editorView.setEditable(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(2);
                editorView.invalidate();
                return;
            case R.id.iv_Manual:
                resetIconColors();
                hideSubPanels();
                manualIcon.setColorFilter(getResources().getColor(R.color.color_21));
                manualLabel.setTextColor(getResources().getColor(R.color.color_21));
                restoreView.setVisibility(8);
                offsetSeekBar.setProgress(editorView.getOffset() + 300);
                editorView.setEditable(true);
                mainLayout.setOnTouchListener(null);
                editorView.setMODE(1);
                editorView.invalidate();
                offsetSeekPanel.setVisibility(0);
                slideUp.setDuration(500);
                slideUp.setFillAfter(true);
                bottomLayer.startAnimation(slideUp);
                return;
            case R.id.iv_Zoom:
                resetIconColors();
                hideSubPanels();
                zoomIcon.setColorFilter(getResources().getColor(R.color.color_21));
                zoomLabel.setTextColor(getResources().getColor(R.color.color_21));
                restoreView.setVisibility(8);
                // Zoom turns editing off and gives mainLayout a TouchTransformListener. With its
                // defaults, one finger drags the layout and two fingers scale it (between 0.5 and
                // 10) and rotate it.
                editorView.setEditable(false);
                TouchTransformListener listener = new TouchTransformListener();
                mainLayout.setOnTouchListener(listener);
                editorView.setMODE(0);
                editorView.invalidate();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_eraser);
        appContext = this;
        // Must follow setContentView, since initViews looks up every view by id.
        initViews();
    }
}
