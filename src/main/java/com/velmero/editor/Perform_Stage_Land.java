/*
 * Runs a landscape photo-editing screen: the user picks a gallery image, crops it to a 5:3 JPEG
 * with UCrop, and sees it on the background view, scaled to the size of a placeholder image.
 * Stickers are added into a frame container, with at most one in edit mode, and a full-screen
 * dialog styles an input text field. For saving, captureSuitLayout draws the save frame into a
 * bitmap, and saveCollage trims its transparent border and writes it as JPEG. Picking and cropping
 * chain through onActivityResult, and the text and sticker dialogs must be built before the
 * callbacks that use their views. An interstitial ad is prepared in onCreate.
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
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.garranor.eraser.TouchStartListener;
import com.telvivo.libs.main.BackgroundAdapter;
import com.telvivo.libs.main.MyEditText;
import com.telvivo.libs.main.ColorAdapter;
import com.telvivo.libs.main.FontAdapter;
import com.telvivo.libs.main.FrameSelectListener;
import com.telvivo.libs.main.CollageSettings;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yalantis.ucrop.UCrop;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The overridden callbacks below, for a chosen sticker index, font, text colour, text background,
 * style and opacity, satisfy these two interfaces; style and opacity changes are accepted and
 * ignored.
 */
@SuppressLint("UseValueOf")
public class Perform_Stage_Land extends Activity implements FrameSelectListener,
		IndexSelectionListener {

	String savedPath;
	ProgressDialog loadingDialog;

	private RelativeLayout manHairLayout,
			manMustacheLayout,
			manBeardLayout,
			manSunglassesLayout,
			manCapLayout;
	private int imageWidth, imageHeight;
	ProgressDialog saveDialog;
	Dialog textDialog;
	ImageView keyboardButton, fontButton, colorButton, backgroundButton, alignButton,
			doneButton;
	MyEditText inputText;
	GridView fontList, colorList, backgroundList;
	LinearLayout opacityPanel;
	/**
	 * Current text background colour. setTextBackground sets it, using Color.TRANSPARENT for the
	 * #123123 choice.
	 */
	int textBackgroundColor;
	private SeekBar opacitySeekBar;
	FontAdapter fontAdapter;
	ColorAdapter colorAdapter;
	BackgroundAdapter backgroundAdapter;
	
	

	FrameLayout saveLayout;
	/**
	 * Bitmap waiting to be saved; saveBitmap sets it and saveCollage trims and writes it.
	 */
	Bitmap sourceBitmap;
	private InterstitialAd interstitialAd;

	ImageView backgroundView;
	AlertDialog.Builder alertBuilder;
	private Dialog stickerDialog;
	
	GridView stickerGrid;
	StickerAdapter stickerAdapter;
	 /**
	  * Sticker currently in edit mode; setActiveSticker switches it so that at most one sticker is
	  * in edit mode at a time.
	  */
	 StickerView activeSticker;
	
	 /**
	  * Raw list of every sticker view that onIndexSelected adds, in the order added; it is created
	  * in onCreate.
	  */
	 ArrayList stickers;
	 FrameLayout stickerContainer;

	private RelativeLayout cropLayout,
			backgroundLayout,
			stickerLayout,
			textLayout,
			saveButtonLayout;
	 /**
	  * Placeholder image whose laid-out size is the target size for the cropped background and for
	  * the save frame.
	  */
	 ImageView dummyImage;
	 private GridView eraseGrid;
	 private SavedImageAdapter eraseAdapter;
	 Dialog eraseDialog;

	 String photoPath;
	 /**
	  * File path of the latest crop result, resolved in handleCropResult.
	  */
	 private String imagePath;
	 
   	boolean canEdit = true;
    TouchStartListener clearEditListener = new LandClearEditListener(this);
    public static boolean isImageLoaded = false;
    Boolean hasImage = true;
    int alignment = 1;
 	/**
 	 * Asset-relative paths for eight fonts; setTextFont loads whatever path string it receives
 	 * with Typeface.createFromAsset.
 	 */
 	String[] fontPaths = {"fonts/fonts_txt_1.ttf","fonts/fonts_txt_2.ttf","fonts/fonts_txt_3.ttf","fonts/fonts_txt_4.ttf","fonts/fonts_txt_5.otf","fonts/fonts_txt_6.ttf","fonts/fonts_txt_7.otf","fonts/fonts_txt_8.otf"};

	 // Crops the bitmap to the bounds of its non-transparent pixels.
	 private Bitmap trimTransparent(Bitmap bitmap) {
	         int imgHeight = bitmap.getHeight();
	         int imgWidth  = bitmap.getWidth();
	         int smallX=0;
	         int largeX=0;
	         int smallY=0;
	         int largeY=0;
	         boolean first=false;
	         // Every pixel is read with getPixel, column by column, so the cost grows with width
	         // times height. The test compares the whole ARGB value with 0, so a pixel counts as
	         // empty only when all its channels are zero.
	         for(int i=0;i<bitmap.getWidth();i++){
	             for(int k=0;k<bitmap.getHeight();k++){
	                 if(bitmap.getPixel(i, k) != Color.TRANSPARENT){
	                     // The first opaque pixel seeds all four bounds, so the later min and max
	                     // updates start from a real coordinate rather than from 0.
	                     if(!first){
	                       smallX=i;
	                       largeX=i;
	                       smallY=k;
	                       largeY=k;
	                       first=true;
	                     }
	                     smallX = smallX>i?i:smallX;
	                     largeX = largeX<i?i:largeX;
	                     smallY = smallY>k?k:smallY;
	                     largeY = largeY<k?k:largeY;

	                 }
	             }
	         }
	         // The size spans the extreme coordinates inclusively. For example, opaque pixels
	         // spanning x 10..20 and y 5..9 give a crop at (10,5) of size 11x5.
	         imgHeight = largeY-smallY+1;
	         imgWidth = largeX-smallX+1;
	         Bitmap cropImg = null;
	         // With no opaque pixel the original bitmap is returned uncropped.
	         if(first){
	                           cropImg = Bitmap.createBitmap(bitmap, smallX, smallY, imgWidth, imgHeight);
	         }else{
	             cropImg = bitmap;
	         }

	        return cropImg;
	}
	
	/**
	 * Draws a view into a new ARGB_8888 bitmap. A view that has not been measured is measured with
	 * -2 for both specs (the value of ViewGroup.LayoutParams.WRAP_CONTENT), laid out at the origin
	 * and drawn at that size. A measured view is drawn at its current width and height within its
	 * existing bounds. Bitmap.createBitmap throws when either size is zero.
	 */
	public static Bitmap captureView(View view) {
		Bitmap screenshot;
		if (view.getMeasuredHeight() <= 0) {
			view.measure(-2, -2);
			screenshot = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(screenshot);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(screenshot);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(c);
		}
		return screenshot;
	}
	

	/**
	 * Only the output format is set, to JPEG; every other UCrop option keeps its default.
	 */
	private UCrop applyJpegOptions(UCrop uCrop) {

		UCrop.Options options = new UCrop.Options();
		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
	
		return uCrop
				.withOptions(options);

	}

	  /**
	   * Hides the soft keyboard attached to the given view's window; flags 0 ask for no special
	   * hide behaviour.
	   */
	  public static void hideKeyboard(Context context, View view) {
          InputMethodManager inputManager = (InputMethodManager) context
                          .getSystemService(Context.INPUT_METHOD_SERVICE);
          inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
	 private void handleEditResult(Intent object) {
	    }
	 
	 /**
	  * Clears edit mode on the previous sticker before switching, so exactly one sticker stays in
	  * edit mode; a null argument throws at setInEdit.
	  */
	 void setActiveSticker(StickerView stickerView) {
	        if (activeSticker != null) {
	            activeSticker.setInEdit(false);
	        }
	        activeSticker = stickerView;
	        activeSticker.setInEdit(true);
	        
	    }


	private UCrop cropOptions(UCrop uCrop) {
     
     // The crop frame is fixed at 5:3 and the result is capped at 1440 pixels per side, so a
     // full-width result is at most 1440x864.
     return uCrop.withAspectRatio(5.0f,3.0f).withMaxResultSize(1440,1440);

	}

	/**
	 * Reads the output Uri of a finished crop, resolves it to a file path, decodes that file and
	 * shows it on imgBG123; a null output Uri leaves everything unchanged.
	 */
	private void handleCropResult(Intent result) {

		Uri resultUri = UCrop.getOutput(result);
		if (resultUri != null) {

			ImageView imageView = (ImageView) findViewById(R.id.imgBG123);
				imagePath = getFilePathFromUri(resultUri);

			Bitmap bmpBackGround = BitmapFactory.decodeFile(imagePath);
			// The image is scaled to the placeholder's current size, and the final false turns off
			// bitmap filtering during scaling.
			imageView.setImageBitmap(Bitmap
					.createScaledBitmap(bmpBackGround,
							dummyImage.getWidth(),
							dummyImage.getHeight(), false));

			// The AppConfig pending path and flag are cleared only after a crop has been shown.
			AppConfig.pendingPath = null;
			AppConfig.flag = false;
		

		}
	}


	/**
	 * sourceBitmap is assigned before the task starts, since saveCollage reads the bitmap from
	 * that field rather than from a parameter.
	 */
	void saveBitmap(Bitmap bitmap) {

		sourceBitmap=bitmap;

		new SaveImageTask(Perform_Stage_Land.this)
				.execute();
		

	}

	/**
	 * Crops into CropImage.jpg in the cache directory, so each crop overwrites the last one.
	 * UCrop.start opens the crop screen for a result, which onActivityResult handles in its
	 * non-9073 branch.
	 */
	private void startCrop(Uri uri) {
		String destinationFileName = "CropImage.jpg";
		UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(),
				destinationFileName)));
		uCrop = cropOptions(uCrop);
		uCrop = applyJpegOptions(uCrop);
		uCrop.start(this);
	}

	 /**
	  * The new bitmap starts fully transparent, so whatever the save frame does not paint stays
	  * transparent for trimTransparent to cut away. Bitmap.createBitmap throws when the frame has
	  * not been laid out yet and its size is zero.
	  */
	 final Bitmap captureSuitLayout(){
		    
		     FrameLayout suitSave = (FrameLayout) findViewById(R.id.suitSave);
		    Bitmap bmOverlay = Bitmap.createBitmap(suitSave.getWidth(), suitSave.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bmOverlay);
		     suitSave.draw(canvas);
		   
		   
		 	return bmOverlay;
		   
		}

	 /**
	  * The file path is external storage, then the saved_dir string, then the current time in
	  * milliseconds, then ".jpg". An empty path is returned when writing failed.
	  */
	 final String saveCollage(){
		 

			StringBuilder sb = new StringBuilder();
			sb.append(Environment.getExternalStorageDirectory().toString());
			sb.append(getString(R.string.saved_dir));
			sb.append(System.currentTimeMillis()).append(".jpg");
			String mPath = sb.toString();
			File fFile = new File(mPath);

			// The mkdirs result is not checked; if the directory is still missing,
			// FileOutputStream throws FileNotFoundException and the empty path is returned.
			fFile.getParentFile().mkdirs();

			// try-with-resources closes the stream on both success and failure.
			try (OutputStream fOutputStream = new FileOutputStream(mPath)) {
				// The trimmed bitmap is written at JPEG quality 90; a bitmap with no opaque pixel
				// is written untrimmed.
				trimTransparent(sourceBitmap).compress(Bitmap.CompressFormat.JPEG,
						90, fOutputStream);
				fOutputStream.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return "";
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
		return mPath;
		}

	
    final void showInterstitial() {
  		// Show the ad if it's ready.
  		if (interstitialAd!=null && interstitialAd.isLoaded()) {
  			interstitialAd.show();
  		}
  	}
    
    /**
     * Does anything only while no ad is loaded. It marks every ad request as child-directed,
     * initializes Mobile Ads with a LandAdInitListener and then loads the interstitial.
     * interstitialAd must already exist, so onCreate creates it first.
     */
    private void loadInterstitial() {
     	
		
			if (!interstitialAd.isLoaded()) {
				RequestConfiguration configuration =
						 new RequestConfiguration.Builder()
						.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
						.build();
				MobileAds.setRequestConfiguration(configuration);
				MobileAds.initialize(this, new LandAdInitListener(this));
				AdRequest adRequest = new AdRequest.Builder()
				.build();
				interstitialAd.loadAd(adRequest);
			}
		 
	}
    
    /**
     * Builds a new full-screen text dialog on each call and points inputText, the three grids, the
     * opacity panel and opacitySeekBar at its views. setTextFont, setTextColor and
     * setTextBackground use these fields, so they need this dialog to have been built.
     */
    final void showTextDialog(){
    	
   		textDialog =new Dialog(Perform_Stage_Land.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
   		textDialog.setContentView(R.layout.e_f_dialog_text_land);
   		textDialog.setCancelable(true);
   		 textDialog.setCanceledOnTouchOutside(true);
   		 textDialog.show();
		
		// The grid area gets half of CollageSettings.screenHeight.
		textDialog.findViewById(R.id.reltextgrid).getLayoutParams().height=CollageSettings.screenHeight/2;
		
		keyboardButton = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
		fontButton = (ImageView) textDialog.findViewById(R.id.imgfont);
		colorButton = (ImageView) textDialog.findViewById(R.id.imgcolor);
		backgroundButton = (ImageView) textDialog.findViewById(R.id.imgtexture);
		alignButton = (ImageView) textDialog
				.findViewById(R.id.imgalighment);
		doneButton = (ImageView) textDialog
				.findViewById(R.id.imgtextdones);

		inputText = (MyEditText) textDialog
				.findViewById(R.id.customedittext);
		inputText.setOnFocusChangeListener(new TextFocusListener(this));
		inputText.requestFocus();
		

		fontList = (GridView) textDialog.findViewById(R.id.gridviewfont);
		colorList = (GridView) textDialog.findViewById(R.id.gridviewcolor);
		backgroundList = (GridView) textDialog
				.findViewById(R.id.girdviewfreecolor);
		opacityPanel = (LinearLayout) textDialog
				.findViewById(R.id.lintextcolor);

		// opacitySeekBar
		opacitySeekBar = (SeekBar) textDialog
				.findViewById(R.id.seektextopocity);
      		
		inputText.setGravity(Gravity.CENTER);
		// Each control gets its own listener object, and each of these holds this activity.
		opacitySeekBar
				.setOnSeekBarChangeListener(new BackgroundAlphaSeekListener(this));
		 
		doneButton.setOnClickListener(new AddTextClickListener(this));
		 
		backgroundButton.setOnClickListener(new LandTextureClickListener(this));
		
		alignButton.setOnClickListener(new TextAlignClickListener(this));
		 
		colorButton.setOnClickListener(new LandColorClickListener(this));
		 
		fontButton.setOnClickListener(new LandFontClickListener(this));
		
		keyboardButton.setOnClickListener(new KeyboardToggleListener(this));
   		
		InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		  // toggleSoftInput with SHOW_FORCED shows the keyboard for the new input field when it is
		  // hidden.
		  imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    	
    }

	 
   /**
    * Looks up the MediaStore DATA column for the Uri. With no cursor it falls back to the Uri's
    * own path. With a cursor it reads the first row; if there is no row, reading throws, and when
    * called from handleCropResult that ends in the retry toast in onActivityResult.
    */
   public String getFilePathFromUri(Uri uri) {
       Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
       if (cursor == null) {
           return uri.getPath();
       } else {
           cursor.moveToFirst();
           int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
           String str = cursor.getString(idx);
           cursor.close();
           return str;
       }
   }

   /**
    * Builds a new full-screen dialog on each call. The grid gets an adapter only when the ERASE
    * folder under the erase_dir string exists, and the adapter then receives the absolute path of
    * each file listed there. The dialog is shown in both cases, with no adapter on the grid when
    * the folder is absent.
    */
   void showEraseDialog() {
    		eraseDialog =new Dialog(Perform_Stage_Land.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    		eraseDialog.setContentView(R.layout.editor_item_erase);
    		eraseDialog.setCancelable(true);
    		eraseDialog.setCanceledOnTouchOutside(true);
		 
			eraseGrid = (GridView) eraseDialog.findViewById(R.id.gvCreation);

			if(new File(Environment.getExternalStorageDirectory().toString()
					+ getString(R.string.erase_dir)+"/ERASE/").exists()==true){
				 eraseAdapter = new SavedImageAdapter(this,Perform_Stage_Land.this);
			eraseGrid.setAdapter(eraseAdapter);
			String ExternalStorageDirectoryPath = Environment
					.getExternalStorageDirectory().toString();

				try {
					File[] files = new File(ExternalStorageDirectoryPath, getResources().getString(R.string.erase_dir)+"/ERASE/" + "/")
							.listFiles();

					// listFiles returns null when the folder cannot be listed; the loop then
					// throws and the catch only logs it.
					for (File file : files) {
						eraseAdapter.addPath(file.getAbsolutePath());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
		}
			eraseDialog.show();
	}

   /**
    * The index is used directly as a drawable resource id. The new sticker is added to the
    * container and the stickers list, made the active sticker, and the sticker dialog is closed if
    * open; stickerDialog must already exist, which showStickerDialog ensures.
    */
   @Override
	 public void onIndexSelected(int index) {
	        StickerView imageSticker = new StickerView(Perform_Stage_Land.this);
	        imageSticker.setImageResource(index);
	        imageSticker
					.setOperationListener(new LandStickerOperationListener(Perform_Stage_Land.this, imageSticker));
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	        imageSticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
	        
	        stickerContainer.addView(imageSticker, layoutParams);
	        stickers.add(imageSticker);
	        setActiveSticker(imageSticker);
	        if(stickerDialog.isShowing()){
	        	stickerDialog.dismiss();
			}  
	 }

	@Override
	public void setTextFont(Object font) {
		
		// The string form of the font argument is used as an asset path, such as
		// fonts/fonts_txt_5.otf from fontPaths.
		Typeface fontStyle = Typeface.createFromAsset(
				getAssets(), font.toString());
		
		inputText.setTypeface(fontStyle);
		
		
	
	}

	/**
	 * Below API 19 it uses ACTION_GET_CONTENT; from 19 on it uses ACTION_OPEN_DOCUMENT limited to
	 * openable items. Request code 9073 is the one onActivityResult treats as a gallery pick.
	 */
	public void openImagePicker() {
		Intent intent;
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
		} else {
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		}
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), 9073);
	}

	/**
	 * Builds a new full-screen sticker dialog on each call. The grid starts on
	 * StickerResourceIds.stickerIds3, and each of the five category rows gets its own click
	 * listener holding this activity.
	 */
	protected void showStickerDialog() {
		stickerDialog = new Dialog(Perform_Stage_Land.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.editor_dialog_sticker);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);

		manHairLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManHair);
		manMustacheLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManMustache);
		manBeardLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManBeard);
		manSunglassesLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManSunglasses);
		manCapLayout = (RelativeLayout) stickerDialog.findViewById(R.id.relManCap);

		stickerGrid = (GridView) stickerDialog.findViewById(R.id.dialogGVSticker);
		stickerAdapter = new StickerAdapter(this, R.layout.photo_f_item_v9, StickerResourceIds.stickerIds3, this);
		stickerGrid.setAdapter(stickerAdapter);

		manCapLayout.setOnClickListener(new ShowFirstGroupClickListener(this));
		manHairLayout.setOnClickListener(new ShowSecondGroupClickListener(this));
		manMustacheLayout.setOnClickListener(new ThirdGridClickListener(this));
		manBeardLayout.setOnClickListener(new FourthGridClickListener(this));
		manSunglassesLayout.setOnClickListener(new FifthGridClickListener(this));

		stickerDialog.show();
	}

	@Override
	public void onStyleChanged(int styleIndex) {
	}

	@Override
	public void onOpacityChanged(int alpha) {

		
	}

	@Override
	public void setTextColor(final int color) {

		
		// #123123 is a marker colour: choosing it opens an AmbilWarna picker that starts at red
		// with alpha enabled, instead of colouring the text; any other colour is applied directly.
		if(Color.parseColor("#123123")==color){
			new AmbilWarnaDialog(Perform_Stage_Land.this, Color.RED, true, new LandTextColorListener(Perform_Stage_Land.this) ).show();  
		}else{
			inputText.setTextColor(color);
		}
		
		
	
	}

	

	@Override
	public void setTextBackground(final int color) {

		
		// Two marker colours change the outcome: #f2f1f0 opens the AmbilWarna picker, #123123
		// clears the background to transparent, and any other colour is stored and applied as
		// given.
		if(Color.parseColor("#f2f1f0")==color){

			new AmbilWarnaDialog(Perform_Stage_Land.this, Color.RED, true, new LandBackgroundColorListener(Perform_Stage_Land.this)).show();  
			
		}else if(Color.parseColor("#123123")==color){
			
			textBackgroundColor = Color.TRANSPARENT;
			inputText.setBackgroundColor(Color.TRANSPARENT);
			
		}
		else{
			textBackgroundColor = color;
			inputText.setBackgroundColor(color);
		}
		// Opacity returns to full (255) in every branch, including the picker branch before any
		// colour is chosen.
		opacitySeekBar.setProgress(255);
		
		
	}

	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

	        super.onActivityResult(requestCode, resultCode, result);

		 // Any exception during result handling is answered with the retry message.
		 try{

	        if (resultCode == RESULT_OK) {

	        	// 9073: image picked from the gallery; anything else is the crop result
	        	if (requestCode == 9073 && result!=null) {

					// A picked image goes straight to cropping; the displayed background changes
					// only after the crop returns.
					startCrop(result.getData());
					
				} else{
					// This branch also receives a gallery result with null data, and any exception
					// raised here ends in the retry toast below.
					handleCropResult(result);
				}

	        }
	       // 96: the crop screen reported an error
	       if (resultCode == UCrop.RESULT_ERROR) {

	            handleEditResult(result);
	        }
		 }catch(final Exception e){
			 Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
		}
	    }

	 @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.editor_land);
		 
		 // The ad object and its unit id are set up before loadInterstitial, which calls isLoaded
		 // on it.
		 interstitialAd = new InterstitialAd(this);
		 interstitialAd.setAdUnitId(getString(R.string.ads_fullscreen));
		 
		 loadInterstitial();
						
		// The placeholder image is set here, and set again in onWindowFocusChanged, where its size
		// is read.
		dummyImage = (ImageView) findViewById(R.id.imgBGDummy);
		dummyImage.setImageResource(R.drawable.editor_big_land1);
		
		saveLayout = (FrameLayout) findViewById(R.id.suitSave);

		backgroundView = (ImageView) findViewById(R.id.imgBG123);
		backgroundView.setOnTouchListener(new CanvasTouchListener(this));
		
		 stickerContainer = (FrameLayout) findViewById(R.id.photoSorterView);
		 // stickers is created here, and onIndexSelected appends to it.
		 stickers = new ArrayList();
		 
		cropLayout = (RelativeLayout) findViewById(R.id.relCropImages);
		backgroundLayout = (RelativeLayout) findViewById(R.id.relBackground);
		stickerLayout = (RelativeLayout) findViewById(R.id.relStickMan);
		textLayout = (RelativeLayout) findViewById(R.id.relText);
		saveButtonLayout = (RelativeLayout) findViewById(R.id.relSave);

		// Each of the five rows gets its own listener object holding this activity.
		cropLayout.setOnClickListener(new LandCropClickListener(this));
		backgroundLayout.setOnClickListener(new LandGalleryClickListener(this));
		stickerLayout.setOnClickListener(new LandStickerClickListener(this));
		textLayout.setOnClickListener(new LandTextClickListener(this));
		saveButtonLayout.setOnClickListener(new SaveConfirmClickListener(this));
	
		// In offline mode, backgroundId holds a drawable resource id and is reset to 0 once shown. In
		// online mode, pendingName is fetched only when the network is available.
		if (AppConfig.pendingName != null
				|| AppConfig.backgroundId != 0) {
		
			// dataSource is compared ignoring case; any value other than offline or online leaves
			// the background unset.
			if (AppConfig.dataSource
					.equalsIgnoreCase("offline")) {

				backgroundView
						.setImageResource(AppConfig.backgroundId);
				AppConfig.backgroundId = 0;
				
			} else if (AppConfig.dataSource
					.equalsIgnoreCase("online")) {
				
				if (AppConfig.pendingName != null) {
					
					if (AppConfig.isNetworkAvailable(getApplicationContext())) {

						// LandLoadBitmapTask receives pendingName, and the field is not cleared
						// here.
						new LandLoadBitmapTask(this)
								.execute(AppConfig.pendingName);
	
					} else {
						Toast.makeText(getApplicationContext(),
								"Please check your connection !!!",
								Toast.LENGTH_SHORT).show();
					 }
				}
	          }

		}

	}

 	@Override
 	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
         // The confirmation dialog is shown and the key is kept, so leaving waits for the answer.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
        	 
        	 alertBuilder = new AlertDialog.Builder(this);
 			alertBuilder.setMessage("Are you sure want to back?");
 			alertBuilder.setCancelable(true);
 			alertBuilder.setPositiveButton("Yes",
 					new ExitDialogListener(this));
 			alertBuilder.setNegativeButton("No",
 					new EmptyDialogListener(this));
 			AlertDialog alert = alertBuilder.create();
 			alert.show();
 			return true;
 			
         }
         return super.onKeyDown(keyCode, event);
 	}

	/**
	 * Runs on every focus gain and loss. The save frame is resized to the placeholder image's
	 * current size so that the captured save area matches it; before the first layout both sizes
	 * are 0.
	 */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		
		super.onWindowFocusChanged(hasFocus);

		dummyImage = (ImageView) findViewById(R.id.imgBGDummy);
		dummyImage.setImageResource(R.drawable.editor_big_land1);
		imageWidth = dummyImage.getWidth();
		imageHeight = dummyImage.getHeight();
		
		saveLayout.getLayoutParams().width = imageWidth;
		saveLayout.getLayoutParams().height = imageHeight;
	
		
	}
	
}
