/*
 * Rebuilds a row of thumbnail ImageViews in a LinearLayout from two static arrays kept on this
 * class: stickerResIds gives the image each thumbnail shows, and stickerIds gives the value a tap
 * reports. Each thumbnail's view id is its index, which StickerClickListener resolves through
 * stickerIds and passes to onFrameSelected. The arrays persist between calls, so a call whose
 * mode, source or orientation matches no branch reuses the previous pair.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

/**
 * Fills a LinearLayout with sticker thumbnails. The arrays are chosen from CollageSettings.collageMode,
 * AppConfig.dataSource and AppConfig.orientation.
 */
public class StickerGridBuilder {

	public static ArrayList stickerList = new ArrayList();
	/**
	 * Stays null until a matching branch runs; StickerClickListener reads it by index when a
	 * thumbnail is tapped.
	 */
	public static int[] stickerIds = null;
	public static int[] stickerResIds = null;
	
	

	public static void populateStickers(Context context, LinearLayout linearLayout_tmp, FrameSelectListener listener, int sticker_size) {
		
		// The thumbnail size comes from the dimension resource in pixels and is truncated to an
		// int, so 60.7 becomes 60.
		int sticker_size_int=(int) context.getResources().getDimension(R.dimen.collage3) ;
		
		if (linearLayout_tmp != null) {
			// Old thumbnails are removed first, so a repeated call replaces the row instead of
			// adding to it.
			linearLayout_tmp.removeAllViewsInLayout();
		}
		
		if(CollageSettings.collageMode==0)
		{}
		else if (CollageSettings.collageMode==1) {
			// Source names match ignoring case, so "Offline" also takes this branch; any other
			// value leaves both arrays as they were.
			if(AppConfig.dataSource.equalsIgnoreCase("offline")){
				if(AppConfig.orientation==1) {
					stickerIds = DualCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIcons;
				}
				else if(AppConfig.orientation==2) {
					stickerIds = DualCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIcons;
				}
				else if(AppConfig.orientation==3) {
					stickerIds = DualCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIcons;
				}
			}
			else if(AppConfig.dataSource.equalsIgnoreCase("online")){
				// In mode 1 with online data, each orientation picks a different pair: 1 uses
				// CollageApplication.shapeResources, 2 uses DualPortSlotTables, and 3 uses the
				// same DualCropDataApp pair as offline.
				if(AppConfig.orientation==1){
					stickerIds = CollageApplication.shapeResources;
					stickerResIds = IconIdTables.fourIcons;
				}
				else if(AppConfig.orientation==2){
					stickerIds = DualPortSlotTables.thumbnailIds;
					stickerResIds = IconIdTables.sevenIcons;
				}
				else if(AppConfig.orientation==3){
					stickerIds = DualCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIcons;
				}
			}
			
		}
		else if (CollageSettings.collageMode==2) {}
		else if (CollageSettings.collageMode==3) {}
		else if (CollageSettings.collageMode==4) {}
		else if (CollageSettings.collageMode==5) {}
	
		else if (CollageSettings.collageMode==6) {
			
			if(AppConfig.dataSource.equalsIgnoreCase("offline")){
				if(AppConfig.orientation==1) {
					stickerIds = SingleCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIconsAlt;
				}
				else if(AppConfig.orientation==2) {
					stickerIds = SingleCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIconsAlt;
				}
				else if(AppConfig.orientation==3) {
					stickerIds = SingleCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIconsAlt;
				}
			}
			else if(AppConfig.dataSource.equalsIgnoreCase("online")){
				// For example, mode 6 with online data and orientation 1 pairs
				// CollageConfig.stickerIds, whose order matches CollageConfig.getSlotPosition,
				// with IconIdTables.nineIcons.
				if(AppConfig.orientation==1){
					stickerIds = CollageConfig.stickerIds;
					stickerResIds = IconIdTables.nineIcons;
				}
				else if(AppConfig.orientation==2){
					stickerIds = CropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.nineteenIcons;
				}
				else if(AppConfig.orientation==3){
					stickerIds = SingleCropDataApp.thumbnailIds;
					stickerResIds = IconIdTables.twoIconsAlt;
				}
			}
			
		}
		else if (CollageSettings.collageMode==7) {}
		else if (CollageSettings.collageMode==8) {}
		else if (CollageSettings.collageMode==9) {}
		else if (CollageSettings.collageMode==10) {}

		
		
		// add top sticker
		for (int i=0; i<stickerIds.length; i++) {
			// stickerIds sets the count and stickerResIds is read at the same index, so
			// stickerResIds needs at least as many entries; if stickerIds is still null at this
			// point, the loop throws.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sticker_size_int, sticker_size_int);
 			
 			// Margins are in pixels, 5 on every side.
 			params.setMargins(5, 5, 5, 5);

 			ImageView iw = new ImageView(context);
 			iw.setLayoutParams(params);
			iw.setImageResource(stickerResIds[i]);	// get thumbnail

 
 			// The id is the index i, not a resource id; StickerClickListener relies on this to
 			// index stickerIds.
 			iw.setId(i);
 			iw.setOnClickListener(new StickerClickListener(listener, iw));
			// linearLayout_tmp is used here without a null check, so it must be non-null whenever
			// stickerIds has entries.
			linearLayout_tmp.addView(iw);
		}
		
	}
}
