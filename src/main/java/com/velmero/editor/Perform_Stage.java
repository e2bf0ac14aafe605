/*
 * Runs a single-screen photo editor that layers a background image, a frame of movable stickers
 * and a text dialog, then saves the result as a JPEG. onCreate wires the left-bar buttons to
 * listener objects that each receive this activity and applies any pending background held in
 * AppConfig. A new background goes from openImagePicker (request 9073) to onActivityResult, then
 * startCrop into UCrop, and back to onActivityResult, where setBackgroundFromIntent scales the
 * cropped file to the dummy background's size. Saving goes through saveEditedBitmap, which stores
 * the bitmap in editedBitmap before SavePhotoTask starts; saveImageToFile reads that field.
 * onWindowFocusChanged sizes the save frame to the dummy image, so any capture of that frame
 * matches it.
 */
package com.velmero.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.telvivo.libs.main.BackgroundAdapter;
import com.telvivo.libs.main.CollageSettings;
import com.telvivo.libs.main.ColorAdapter;
import com.telvivo.libs.main.FontAdapter;
import com.telvivo.libs.main.FrameSelectListener;
import com.telvivo.libs.main.MyEditText;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressLint("UseValueOf")
public class Perform_Stage extends Activity implements FrameSelectListener, IndexSelectionListener{
	
	public static boolean editorReady = false;
	String savedPath;
	ProgressDialog progressDialog;
	
	// STICKER LEFT LAYOUTS
	private RelativeLayout capLayout;
	private RelativeLayout hairLayout;
	private RelativeLayout mustacheLayout;
	private RelativeLayout beardLayout;
	private RelativeLayout sunglassesLayout;
	
	// LEFT SCROLLBAR LAYOUT BUTTONS
	private RelativeLayout cropLayout;
	private RelativeLayout backgroundLayout;
	private RelativeLayout stickManLayout;
	private RelativeLayout textLayout;
	private RelativeLayout saveButton;

	
	FrameLayout saveLayout;
	private int imageHeight;
	private int imageWidth;
	ImageView dummyBackground;
	ImageView backgroundImage;
	FrameLayout stickerContainer;
	/**
	 * The one sticker in edit mode. setActiveSticker clears the flag on the previous one, so at
	 * most one sticker is in edit at a time.
	 */
	StickerView activeSticker;
	/**
	 * Holds every StickerView added by onIndexSelected, in creation order. It is created in
	 * onCreate, so adding a sticker before that would throw a NullPointerException.
	 */
	ArrayList stickers;
	String tempPath;
	private String selectedImagePath;

	// STICKER VARIABLES
	StickerAdapter stickerAdapter;
	GridView stickerGrid;
	
	// ERASE VARIABLES
	private PhotoThumbAdapter eraseAdapter;
	private GridView eraseGrid;
	ProgressDialog loadingDialog;
	boolean enabled = true;
	/**
	 * Built when the activity object is constructed, so it receives this before onCreate has found
	 * any views.
	 */
	com.garranor.eraser.TouchStartListener clearEditListener = new ClearEditListener(this);
	
	
	// DIALOGS
	private Dialog stickerDialog;
	Dialog eraseDialog;
	Dialog textDialog;
	AlertDialog.Builder exitDialogBuilder;

	// ADS VARIABLE
	private InterstitialAd interstitialAd;

	
	/* *******************  CAPTURING SECTION ******************* */
	
	
	final Bitmap captureSuitLayout() {	
		// Draws the suitSave frame at its current size into a new ARGB_8888 bitmap. The frame must
		// already be laid out, because a width or height of 0 makes createBitmap throw.
		FrameLayout suitLayout = ((FrameLayout)findViewById(R.id.suitSave));
	    Bitmap layoutBitmap = Bitmap.createBitmap(suitLayout.getWidth(), suitLayout.getHeight(),
	        Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(layoutBitmap);
	    suitLayout.draw(canvas);
	    return layoutBitmap;
	}
	
	private Bitmap trimBitmap(Bitmap bmp){
        // Each bound starts at the far opposite end, so the first non-transparent pixel sets both
        // ends of that axis. Example: in a 10x10 bitmap whose only content is pixel (3,4), left =
        // right = 3 and top = bottom = 4, giving a 1x1 result.
        int nEmptyLeft = bmp.getWidth();
        int nEmptyRight = 0;
        int nEmptyTop = bmp.getHeight();
        int nEmptyBottom = 0;
         
        //search for not-transparent pixels and keep their bounds
        for(int x = 0; x < bmp.getWidth(); x++){
            for(int y = 0; y < bmp.getHeight(); y++){
                if(bmp.getPixel(x, y) != Color.TRANSPARENT){
                	if(nEmptyTop > y)
                		nEmptyTop = y;
                	if(nEmptyBottom < y)
                		nEmptyBottom = y;
                	if(nEmptyLeft > x)
                        nEmptyLeft = x;
                    if(nEmptyRight < x)
                            nEmptyRight = x;
                }
            }  
        }       
        // Bounds are inclusive pixel indices, so the width spans both ends. If no pixel was
        // opaque, left stays at the full width and right at 0, so the result is negative.
        int newWidth = nEmptyRight - nEmptyLeft + 1;
        int newHeight = nEmptyBottom - nEmptyTop + 1;
         
 		// A size of zero or less means a fully transparent bitmap. Then the original bitmap is returned
 		// untouched.
 		if( newWidth > 0 && newHeight > 0){
	        //create a new bitmap with trimmed size
	        Bitmap new_img = Bitmap.createBitmap(bmp, nEmptyLeft, nEmptyTop,newWidth,newHeight);
			return new_img;
		}else{
			return bmp;
		}		
	}
	
	/**
	 * Reads editedBitmap, so saveEditedBitmap must have set it first. Only the file and I/O
	 * exceptions below are turned into the empty-path result.
	 */
	final String saveImageToFile() {
		
	    // The name is external storage + saved_dir + current millis + ".jpg", which makes it
	    // unique per millisecond. An empty path is returned when writing failed.
	    final String path = Environment.getExternalStorageDirectory().toString()
	        + getString(R.string.saved_dir)
	        + System.currentTimeMillis() + ".jpg";
	    
	    File saveFile = new File(path);
	    // The result of mkdirs is not checked. If the directory cannot be made, the stream
	    // constructor throws FileNotFoundException and the method returns "".
	    saveFile.getParentFile().mkdirs();

	    // Try-with-resources closes the stream on both the success path and the error paths.
	    try (OutputStream os = new FileOutputStream(path)) {
			
			// The bitmap is trimmed first, so the saved JPEG covers only the content bounds. It is
			// written at quality 90.
			trimBitmap(this.editedBitmap).compress(Bitmap.CompressFormat.JPEG,90,os);
			os.flush();
						
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
			return "";
		} catch (IOException e) {			
			e.printStackTrace();
			return "";
		}
		
	    return path;
	}
	
	/* *******************  CAPTURING SECTION END ******************* */
	
	
	/* ******************* ADS SECTION ******************* */
	  
	  final void showAd()
	  {
	   // Shows the ad only when it has finished loading. Otherwise nothing happens, and this
	   // method does not start a new load.
	   if (interstitialAd != null && interstitialAd.isLoaded()) 
	   {
	    interstitialAd.show();
	   }  
	  }
	  /* interstitialAd if not loaded then load it */
	   private void loadAd() {
	   
	   // Needs interstitialAd to be non-null, which onCreate ensures by creating it before the
	   // call. The child-directed tag is set globally before initialize and loadAd, so this
	   // request carries it.
	   if (!interstitialAd.isLoaded())
	   {
		   RequestConfiguration requestConf = new  RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
		   	MobileAds.setRequestConfiguration(requestConf);
	    MobileAds.initialize(this, new StageAdInitListener(this));
	    AdRequest adRequest = new AdRequest.Builder().build();  
	    interstitialAd.loadAd(adRequest);
	   }
	   
	  }
	  
	/* ******************* END ADS SECTION ******************* */
	  
	/* ********************** TEXT SECTION *********************** */  
	  
	int textBackgroundColor;
    LinearLayout textColorLayout;
    MyEditText customEditText;
    private SeekBar opacitySeekBar; 
    GridView fontGrid;
    GridView colorGrid;
    GridView freeColorGrid;

    ImageView keyboardIcon;
    ImageView fontIcon;
    ImageView colorIcon;
    ImageView textureIcon;
    ImageView alignIcon;
    ImageView doneIcon;
    
	ColorAdapter colorAdapter;
    BackgroundAdapter backgroundAdapter;
   
    
    private void onEditResult(Intent result){
    	
    }
    
    /**
     * The sticker must be non-null. bringToFront moves it to the top of the container's drawing
     * order, so the sticker being edited draws above the others.
     */
    void setActiveSticker(StickerView sticker) {
		if (activeSticker != null) {
			activeSticker.setInEdit(false);
		}
		this.activeSticker = sticker;
		sticker.setInEdit(true);
		this.activeSticker.bringToFront();
	}
    
    private void setBackgroundFromIntent(Intent result) {
        Uri resultUri = UCrop.getOutput(result);


        if (resultUri != null) {
            ImageView imageView = (ImageView) findViewById(R.id.imgBG123);
            selectedImagePath = getPathFromUri(resultUri);
            // Scales the decoded file to the dummy background's current width and height, with
            // filtering off. For example, a 1440x2400 crop shown in a 720x1200 dummy is halved on
            // both axes.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(selectedImagePath), dummyBackground.getWidth(), dummyBackground.getHeight(), false));

            // Clearing these stops a pending background in AppConfig from being applied again.
            AppConfig.pendingPath = null;
            AppConfig.flag = false;
        }

    }
    
    /**
     * editedBitmap is assigned before the task starts because saveImageToFile reads this field
     * rather than taking a parameter.
     */
    void saveEditedBitmap(Bitmap bitmap){
    	
    	 editedBitmap = bitmap;
         new SavePhotoTask(this).execute();
    
    }
    
    Bitmap editedBitmap;
    
    
    /**
     * Returns a bitmap the size of the view. A view whose height is not yet measured is first
     * measured with the given specs, laid out at the origin with its measured size, and then
     * drawn. A view that is already measured keeps its current bounds.
     */
    public static Bitmap captureView(View view) {

    	Bitmap bitmap;
		if(view.getMeasuredHeight() <= 0) {
			view.measure(-2, -2);
			
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		
		}else{
			
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(bitmap);
			int l = view.getLeft();
			int t = view.getTop();
			int r = view.getRight();
			int b = view.getBottom();
			// Re-lays out the view at the bounds it already has before drawing, so its children
			// are positioned for the draw.
			view.layout(l, t, r, b);
			
			view.draw(canvas);
		}
		return bitmap;
	}  
    
    
    
    private void startCrop(Uri uri) {
    	
    	// The crop always writes to the same cache file, so each crop replaces the previous one.
    	File imageCacheFile = new File(getCacheDir(), "CropImage.jpg");
    	
    	Uri fromFile = Uri.fromFile(imageCacheFile);
    	UCrop uc =  UCrop.of(uri,fromFile);
    	    	
    	    uc = setCropOptions(uc);
            uc = applyJpegOptions(uc);
            
        // Launches UCrop for a result. Its output comes back through onActivityResult, which
        // passes it to setBackgroundFromIntent.
        uc.start(this);

    }

    private UCrop setCropOptions(UCrop ucrop) {
        // A 3:5 crop with each side capped at 1440 is at most 864 wide by 1440 high.
        ucrop = ucrop.withAspectRatio(3, 5);
        ucrop = ucrop.withMaxResultSize(1440, 1440);
        return ucrop;
    }

    private UCrop applyJpegOptions(UCrop uc) {
            // JPEG output matches the .jpg name of the cache file the crop writes to.
            UCrop.Options ucropJpegOptions = new UCrop.Options();
            ucropJpegOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            uc = uc.withOptions(ucropJpegOptions);
        return uc;
    }
    
    final void showTextEditor()
    {
    	
    	// Builds a new dialog on every call and reassigns the shared fields below, such as
    	// customEditText and opacitySeekBar. setTextFont, setTextColor and setTextBackground act
    	// on those fields, so they need this method to have run first.
    	textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.e_f_dialog_text_port);
    	textDialog.setCancelable(true);
        textDialog.setCanceledOnTouchOutside(true);
        textDialog.show();
        
        RelativeLayout relTextGrid = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);
        // The font/colour grid area takes half the screen height from CollageSettings.
        relTextGrid.getLayoutParams().height = CollageSettings.screenHeight / 2;

        keyboardIcon = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
        fontIcon = (ImageView) textDialog.findViewById(R.id.imgfont);
        colorIcon = (ImageView) textDialog.findViewById(R.id.imgcolor);
        textureIcon = (ImageView) textDialog.findViewById(R.id.imgtexture);
        alignIcon = (ImageView) textDialog.findViewById(R.id.imgalighment);
        doneIcon = (ImageView) textDialog.findViewById(R.id.imgtextdones);

        customEditText = (MyEditText) textDialog.findViewById(R.id.customedittext);
        customEditText.setOnFocusChangeListener(new FocusShowKeyboardListener(this));
        // Focus is requested after the listener is attached, so the listener receives this focus
        // change.
        customEditText.requestFocus();
        fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);

        colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);

        freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);

        textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);

        opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);

        customEditText.setGravity(Gravity.CENTER);
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityListener(this));

        doneIcon.setOnClickListener(new DoneClickListener(this));

        textureIcon.setOnClickListener(new TextureClickListener(this));

        alignIcon.setOnClickListener(new AlignClickListener(this));

        colorIcon.setOnClickListener(new ColorClickListener(this));

        fontIcon.setOnClickListener(new FontClickListener(this));

        keyboardIcon.setOnClickListener(new KeyboardClickListener(this));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so whether the keyboard ends up open depends on its state at
        // this point.
        imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1);
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the hide to take
     * effect.
     */
    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    /* ********************** END TEXT SECTION *********************** */
 
    /* ********************** APPLY FONT TO TEXT *********************** */
    
    String[] fontPaths = new String[]{"fonts/fonts_txt_1.ttf", "fonts/fonts_txt_2.ttf", "fonts/fonts_txt_3.ttf", "fonts/fonts_txt_4.ttf", "fonts/fonts_txt_5.otf", "fonts/fonts_txt_6.ttf",
        "fonts/fonts_txt_7.otf", "fonts/fonts_txt_8.otf"};
    FontAdapter fontAdapter;
    
    /* ********************** END APPLY FONT TO TEXT *********************** */
    
    @Override
    public void onStyleChanged(int i) {
    	
    }
    
    @Override
    public void setTextFont(Object obj) {
        // The object's string form is used as an asset path, such as an entry of fontPaths like
        // "fonts/fonts_txt_1.ttf". A missing asset makes createFromAsset throw, and each call
        // loads a new Typeface.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), obj.toString());
        customEditText.setTypeface(createFromAsset);
    }
    
    @Override
    public void onOpacityChanged(int i) {


    }
    
    @Override
    public void setTextColor(int i) {
        // A colour equal to #123123 opens the AmbilWarna picker, starting at red with alpha
        // enabled, and hands the result to TextColorListener. Any other colour is applied to the
        // text at once.
        if (Color.parseColor("#123123") == i) {
            AmbilWarnaDialog textColorChoser = new AmbilWarnaDialog(this, Color.RED, true, new TextColorListener(this));

            textColorChoser.show();
        } else {
            customEditText.setTextColor(i);
        }
    }

    @Override
    public void setTextBackground(int i) {
        // Handles three cases. #f2f1f0 opens a picker whose result goes to
        // BackgroundColorListener. #123123 clears the background to transparent. Any other colour
        // is applied directly and stored in textBackgroundColor.
        if (Color.parseColor("#f2f1f0") == i) {
            AmbilWarnaDialog bcpd = new AmbilWarnaDialog(this, Color.RED, true, new BackgroundColorListener(this));
            bcpd.show();

        } else if (Color.parseColor("#123123") == i) {
            textBackgroundColor = Color.TRANSPARENT;
            customEditText.setBackgroundColor(Color.TRANSPARENT);

        } else {
            textBackgroundColor = i;
            customEditText.setBackgroundColor(i);

        }
        // Runs in all three branches, so the opacity bar is reset to 255 even when only the picker
        // was opened and no colour has been chosen yet.
        opacitySeekBar.setProgress(255);
    }
    
	/* ***************** STICKER ************************* */
	
	@Override
	public void onIndexSelected(int index) {
		
		// The index is used as a drawable resource id, not as a grid position, because it goes
		// straight into setImageResource.
		StickerView sticker = new StickerView(this);
		sticker.setImageResource(index);
		sticker.setOperationListener(new StickerOperationHandler(this, sticker));
		FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
		// Added with lp0, so the sticker view takes the container's size and is centred in it.
		stickerContainer.addView(sticker, lp0);
		stickers.add(sticker);
		setActiveSticker(sticker);
	
		// Relies on showStickerDialog having created stickerDialog. The dialog is dismissed only
		// if it is still showing.
		if(stickerDialog.isShowing())
			stickerDialog.dismiss();
	}

	protected void showStickerDialog() {
	
    	// Builds a new dialog on each call. The grid starts with stickerIds3, and the five
    	// category layouts swap sets through their listeners. The adapter gets this activity as
    	// its listener, so a tap reaches onIndexSelected.
    	stickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.editor_dialog_sticker);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);
        
        hairLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManHair);
        mustacheLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManMustache);
        beardLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManBeard);
        sunglassesLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManSunglasses);
        capLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManCap);
        
      stickerGrid = (GridView) stickerDialog.findViewById(R.id.dialogGVSticker);
      stickerAdapter = new StickerAdapter(Perform_Stage.this, R.layout.photo_f_item_v9, StickerResourceIds.stickerIds3, this);
      stickerGrid.setAdapter(stickerAdapter);
 
        
        capLayout.setOnClickListener(new FirstGridClickListener(this)); 
        hairLayout.setOnClickListener(new SecondGridClickListener(this));
		mustacheLayout.setOnClickListener(new StickerSet3Listener(this));
		beardLayout.setOnClickListener(new StickerSet4Listener(this));
		sunglassesLayout.setOnClickListener(new StickerSet5Listener(this));
		
		stickerDialog.show();
    }
    	
	/* ***************** END STICKER ************************* */
		
	/* ***************** ERASE SECTION ************************* */
		
	void showEraseDialog(){
		
		// When the erase_dir/ERASE folder is missing, the dialog still opens, with no adapter set
		// on the grid.
		eraseDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		eraseDialog.setContentView(R.layout.editor_item_erase);
		eraseDialog.setCancelable(true);
		eraseDialog.setCanceledOnTouchOutside(true);
		
		eraseGrid = (GridView) eraseDialog.findViewById(R.id.gvCreation);
		
		File folder = new File(Environment.getExternalStorageDirectory().toString() + getString(R.string.erase_dir)+"/ERASE/");
		if (folder.exists()) {
			eraseAdapter = new PhotoThumbAdapter(this, this);
			eraseGrid.setAdapter(eraseAdapter);
			try {
				File sdCard= new File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.erase_dir) + "/ERASE/" + "/");
				// listFiles returns null when the path cannot be listed, and the loop's exception
				// is then caught below. Files are added in the order listFiles returns them, which
				// is not sorted.
				for(File f: sdCard.listFiles()) {				
					eraseAdapter.addPath(f.getAbsolutePath());
				}
			} catch(Exception e) {
				e.printStackTrace();
			}	            
		}
		
		eraseDialog.show();
		
	}
	
	
	/* ***************** END ERASE SECTION ************************* */
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any OK result that is not the picker's 9073 is taken as
            // crop output. So a new request code added elsewhere would also land in
            // setBackgroundFromIntent.
            if (resultCode == RESULT_OK) {

                // 9073 is the request code used by openImagePicker, so a picked image is sent to
                // cropping first, using the Uri from the intent's data.
                if (requestCode == 9073 && data != null) {
                    startCrop(data.getData());
                } else {
                    // Exceptions from both branches are caught below and answered with the retry
                    // message. A failed decode or a missing result leaves the background unchanged.
                    setBackgroundFromIntent(data);
                }
            }
            // Checked separately from RESULT_OK, so a UCrop error result reaches onEditResult.
            if (resultCode == UCrop.RESULT_ERROR) {
                onEditResult(data);
            }
        } catch (Exception ex) {
            // Any exception from the picker path, the crop start or the background decode ends
            // here with a retry message.
            Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }

	
	/* ************************** START ON CREATE ***************************** */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.editor_port);
		
		// ADS CODE
	  interstitialAd = new InterstitialAd(this);
        // The ad object and its unit id are set before loadAd, which dereferences interstitialAd.
        interstitialAd.setAdUnitId(getString(R.string.ads_fullscreen));
       loadAd();
		// END ADS CODE
		
		
		dummyBackground = (ImageView)findViewById(R.id.imgBGDummy);
		// This image defines the editor's size. onWindowFocusChanged later reads its dimensions.
		dummyBackground.setImageResource(R.drawable.editor_big_port1);
				
		saveLayout = (FrameLayout)findViewById(R.id.suitSave);
				
		backgroundImage =  (ImageView)findViewById(R.id.imgBG123);
		
        backgroundImage.setOnTouchListener(new StageTouchListener(this));
	
        stickerContainer = (FrameLayout) findViewById(R.id.photoSorterView);
        stickers = new ArrayList();
		
        cropLayout = (RelativeLayout) findViewById(R.id.relCropImages);
        backgroundLayout = (RelativeLayout) findViewById(R.id.relBackground);
        stickManLayout = (RelativeLayout) findViewById(R.id.relStickMan);
        textLayout = (RelativeLayout) findViewById(R.id.relText);
        saveButton = (RelativeLayout) findViewById(R.id.relSave);

        // Each listener receives this activity and calls back into it.
        cropLayout.setOnClickListener(new CropClickListener(this));
        backgroundLayout.setOnClickListener(new GalleryClickListener(this));
		stickManLayout.setOnClickListener(new StickerClickListener(this));
		textLayout.setOnClickListener(new TextClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		
		// The offline source uses backgroundId as a drawable id and resets it to 0 so it is applied
		// once. The online source needs pendingName and a network connection.
		if ((AppConfig.pendingName != null) || (AppConfig.backgroundId != 0)) {
            // AppConfig.dataSource must be non-null once either pending value is set, because
            // equalsIgnoreCase is called on it.
            if (AppConfig.dataSource.equalsIgnoreCase("offline")) {
                backgroundImage.setImageResource(AppConfig.backgroundId);
                AppConfig.backgroundId = 0;

            } else {
                if (AppConfig.dataSource.equalsIgnoreCase("online") && (AppConfig.pendingName != null)) {

                    if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                        new LoadBitmapTask(this).execute(new String[]{AppConfig.pendingName});
                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your connection !!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
		
	}
	
	/* ************************** END ON CREATE ***************************** */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true is returned), so the activity is not closed directly. The
		// dialog's "Yes" button goes to BackPressDialogListener. All other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
        {
			
			exitDialogBuilder = new AlertDialog.Builder(this);
            
			exitDialogBuilder.setMessage("Are you sure want to back?");     
			exitDialogBuilder.setCancelable(true);
            exitDialogBuilder.setPositiveButton("Yes", new BackPressDialogListener(this));
			exitDialogBuilder.setNegativeButton("No", new NoOpDialogListener(this));
			exitDialogBuilder.create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/* **************** START ON WINDOW FOCUS CHANGE ************************ */
	
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	
    	// Runs on every focus change, both gain and loss. By the time the window first gains focus
    	// the dummy image has been laid out, so its width and height are real values rather than
    	// the 0 they would be in onCreate.
    	dummyBackground = (ImageView)findViewById(R.id.imgBGDummy);
		dummyBackground.setImageResource(R.drawable.editor_big_port1);
		
		imageWidth = dummyBackground.getWidth();
		imageHeight = dummyBackground.getHeight();
		
		// Copies the dummy size onto the save frame, so captureSuitLayout produces a bitmap of the
		// same size as the dummy background.
		saveLayout.getLayoutParams().width = imageWidth;
		saveLayout.getLayoutParams().height = imageHeight;
    }
	/* **************** END ON WINDOW FOCUS CHANGE ************************ */
	
	int alignment = 1;
	
	Boolean visible = true;	

	public void openImagePicker() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent("android.intent.action.GET_CONTENT");
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
        }

        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9073);
    }

    public String getPathFromUri(Uri uri) {
        // Asks the content resolver for the _data column. When no cursor is returned, the Uri's
        // own path is used.
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        }
        // The result of moveToFirst is not checked. On an empty cursor getString throws, and in
        // setBackgroundFromIntent that exception ends in the retry toast.
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();

        return path;
    }
}
