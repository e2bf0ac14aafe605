/*
 * Drives an album-list and photo-grid picker over the device's MediaStore images. The constructor
 * loads one AlbumItem per distinct bucket name, hands that same list to AlbumAdapter, wires the
 * list and grid listeners, sorts the albums by name, and then picks and opens a default album.
 * Opening an album marks it selected, queries its images into photoPaths and gives them to a new
 * PhotoGridAdapter. The autoLoad and loading flags are read and written by the adapter and
 * listeners in this package.
 */
package com.telvivo.libs.main;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GalleryController {
	
	private ArrayList pending = new ArrayList();
	boolean autoLoad = true;
	private AlbumAdapter albumAdapter;
	private LinearLayout container;
	boolean loading;

	PhotoSelectCallback callback;
	private TextView emptyView;
	ListView albumList;
	private GridView photoGrid;
	
	ArrayList albums;
	ArrayList photoPaths;
	
	private PhotoGridAdapter gridAdapter;

	public GalleryController(Activity activity, LinearLayout container, PhotoSelectCallback callback) {
		
		// container must be set before loadAlbums runs, because the query gets its Context from
		// it.
		this.container = container;
		this.callback = callback;
		
		loadAlbums();
		this.albumAdapter = new AlbumAdapter(this, activity, this.albums);
		
		new ArrayList();

		this.albumList = (ListView) this.container.findViewById(R.id.listview_gallery);
		this.photoGrid = ((GridView) this.container.findViewById(R.id.gv_gallery));
		this.emptyView = ((TextView) this.container.findViewById(R.id.textviewGallery));
		
		this.albumList.setAdapter(this.albumAdapter);
		this.albumList.setOnScrollListener(new GalleryScrollListener(this));
		this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		this.photoGrid.setOnItemClickListener(new PhotoGridClickListener(this));

		// The adapter holds this same ArrayList, so sorting it here reorders the rows too; the
		// sort must come before selectDefaultAlbum so the chosen index refers to sorted order.
		if (this.albums.size() > 0) {
			Collections.sort(this.albums, new AlbumNameComparator(this));
		}
		selectDefaultAlbum();
	}

	private void loadAlbums() {
		
		this.loading = true;
		this.albums = new ArrayList();
		
		// Results come newest first, so the first row seen for each bucket is its most recent
		// image, and that image becomes the album thumbnail.
		Cursor imageCursor = this.container.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_id", "bucket_display_name", "bucket_id" }, null, null, "datetaken DESC");
		
		HashSet buckets = new HashSet();

		for (int i = 0; i < imageCursor.getCount(); i++) {
			AlbumItem album = new AlbumItem(this);
			imageCursor.moveToPosition(i);
			int dataColumnIndex = imageCursor.getColumnIndex("_data");
			int bucketDisplayNameIndex = imageCursor.getColumnIndex("bucket_display_name");
			int bucketIdIndex = imageCursor.getColumnIndex("bucket_id");
			imageCursor.getColumnIndex("_id");
			String bucket = imageCursor.getString(bucketDisplayNameIndex);
			album.setName(bucket);
			
			album.setThumbPath(imageCursor.getString(dataColumnIndex));
			album.bucketId = imageCursor.getString(bucketIdIndex);
			
			// Albums are deduplicated by display name, not by bucket id: two folders in different
			// places that are both named "Camera" become one album holding the first-seen
			// bucketId.
			if (buckets.add(bucket)) {
				this.albums.add(album);
			}
		}
		imageCursor.close();
	}
	
	void selectAlbum(int index) {

		// An empty or missing list leaves nothing to mark; otherwise index must be in 0..size-1,
		// or get throws.
		if ((this.albums == null) || (this.albums.size() <= 0)) {
			return;
		}

		// Clearing every flag first keeps exactly one album selected.
		for (int i = 0; i < this.albums.size(); i++) {
			((AlbumItem) this.albums.get(i)).setSelected(false);
		}

		((AlbumItem) this.albums.get(index)).setSelected(true);

		if ((this.albumAdapter != null) && (this.albumList != null)) {
			this.albumAdapter.notifyDataSetChanged();
			// Posted so the scroll runs after the list has handled the change notice.
			albumList.post(new ScrollToPositionRunnable(this, index));
		}
	}
	
	private void addPhotoPath(Cursor psCur, int colInd) {
		// File.length() is 0 both for an empty file and for a path that no longer exists, so both
		// kinds are left out of the grid.
		if(new File(psCur.getString(colInd)).length() != 0) {
			photoPaths.add(psCur.getString(colInd));
		}
	}

	void loadPhotos(String bucketId) {
		
		Cursor imageCursor = this.container.getContext().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { "_data", "_id" }, 
						"bucket_id=?",
						new String[] { bucketId }, 
						"datetaken DESC");
		
		// A fresh list on each call, so the grid shows only the requested bucket.
		photoPaths = new ArrayList();
		
		for (int i = 0; i < imageCursor.getCount(); i++) {
			imageCursor.moveToPosition(i);
			addPhotoPath(imageCursor, imageCursor.getColumnIndex("_data"));
		}
		imageCursor.close();
		
		// The grid is shown first and hidden again below if no photo passed the filter; in that
		// case INVISIBLE keeps the grid's layout space while the empty text shows.
		emptyView.setVisibility(View.GONE);
		photoGrid.setVisibility(View.VISIBLE);
		
		gridAdapter = new PhotoGridAdapter(this, container.getContext(), photoPaths);
		
		photoGrid.setAdapter(gridAdapter);
		
		if(photoPaths != null && photoPaths.size() > 0){ 
			
		} else { 
			emptyView.setVisibility(View.VISIBLE);	 
			photoGrid.setVisibility(View.INVISIBLE);
		}
	}

	private int countPhotos(String bucketId) {
		Cursor imageCursor = this.container.getContext()
				.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { "_data", "_id" }, 
						"bucket_id=?",
						new String[] { bucketId }, 
						"datetaken DESC");

		if (imageCursor != null) {
			int count = imageCursor.getCount();
			imageCursor.close();
			return count;
		} 
		// Returns -1 when the query returns null; selectDefaultAlbum compares against a floor of
		// 0, so such an album is never chosen by count.
		return -1;
	}

	// prefers the "camera" album, otherwise the album with the most photos
	private void selectDefaultAlbum() {
		
		// -1 means no album qualified; with the count floor at 0, an album with no photos is never
		// picked.
		int defaultAlbum = -1;
		
		int maxAlbumCount = 0;
		if (this.albums != null)
			for (int i = 0; i < this.albums.size(); i++) {
				
				// A case-insensitive match on "camera" wins and ends the scan, even if an album
				// earlier in the sorted list has more photos.
				if (((AlbumItem) this.albums.get(i)).getName().equalsIgnoreCase("camera")) {
					
					defaultAlbum = i;
					break;

				}
				else if (this.countPhotos(((AlbumItem) this.albums.get(i)).bucketId) > maxAlbumCount) {
					
					// Strict greater-than keeps the earliest album on a tie: counts 5, 9, 9 pick
					// index 1.
					maxAlbumCount = this.countPhotos(((AlbumItem) this.albums.get(i)).bucketId);
					defaultAlbum = i;
					
				}
			}
		// When nothing qualified, no album is selected and the grid is left as it was.
		if ((defaultAlbum != -1) && (this.albumList != null)) {
			selectAlbum(defaultAlbum);
			loadPhotos(((AlbumItem) this.albums.get(defaultAlbum)).bucketId);

			// Posted like the scroll in selectAlbum, so it runs after the list's pending updates.
			this.albumList.post(new DelayedScrollRunnable(this, defaultAlbum));
		}
	}
}
