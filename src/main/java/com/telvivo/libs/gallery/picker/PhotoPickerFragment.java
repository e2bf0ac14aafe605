/*
 * Queries MediaStore once when the view is created, filling the parallel lists ids and
 * orientations. The grid shows thumbnails by id, and taps toggle ids in picked, the list that
 * drives each cell's mark. Done turns the first picked ids, in tap order, into arrays with their
 * orientations for the listener. Both buttons call the listener directly, so setListener must run
 * before either is tapped.
 */
package com.telvivo.libs.gallery.picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zenrevio.flowerdual.cut.paste.utils.AppConfig;
import com.zenrevio.flowerdual.cut.paste.utils.R;

import java.util.ArrayList;

/**
 * Lists the device's images (MediaStore, newest first). A tap picks or unpicks a photo, up to the
 * frame's count; Done hands the picked ids to the listener, Close asks the listener to close the picker.
 */
public class PhotoPickerFragment extends Fragment {

    private PhotoPickerListener listener;
    /**
     * ids and orientations are parallel: one index means the same photo in both.
     */
    final ArrayList<Long> ids = new ArrayList<>();
    final ArrayList<Integer> orientations = new ArrayList<>();
    /**
     * Kept in tap order, so Done passes the first-picked photo first.
     */
    final ArrayList<Long> picked = new ArrayList<>();

    public void setListener(PhotoPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.photo_f_picker, container, false);
        // Fills ids before the adapter is made, so the grid's first count is already complete.
        loadPhotos();
        final PhotoAdapter adapter = new PhotoAdapter();
        GridView grid = (GridView) root.findViewById(R.id.gridPicker);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept boxed so that picked.remove below calls remove(Object) by value, not
                // remove(int) by index.
                Long photoId = ids.get(position);
                // a dual frame holds two photos and a single frame one: a tap past that picks nothing
                int most = AppConfig.collageType == 2 ? 1 : 2;
                // remove returns true for a photo already picked, which unpicks it; otherwise the
                // photo is added only if there is room, so with two picked in a dual frame a third
                // tap does nothing.
                if (!picked.remove(photoId) && picked.size() < most) {
                    picked.add(photoId);
                }
                // Rebinds every visible cell so the marks follow picked.
                adapter.notifyDataSetChanged();
            }
        });
        root.findViewById(R.id.btnPickerDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photos picked for a dual frame give a single frame the first of them
                long[] photoIds = new long[Math.min(picked.size(), AppConfig.collageType == 2 ? 1 : 2)];
                int[] photoOrientations = new int[photoIds.length];
                for (int i = 0; i < photoIds.length; i++) {
                    photoIds[i] = picked.get(i);
                    // The orientation is found by the picked id's position in ids; indexOf
                    // compares boxed Longs with equals.
                    photoOrientations[i] = orientations.get(ids.indexOf(picked.get(i)));
                }
                // With nothing picked, both arrays are empty and the listener is still called.
                listener.onPhotosSelected(photoIds, photoOrientations, false);
            }
        });
        root.findViewById(R.id.btnPickerClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        return root;
    }

    private void loadPhotos() {
        // The columns are read by index below, so their order here must match: 0 for the id, 1 for
        // the orientation.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id", "orientation" }, null, null, "datetaken DESC");
        // A null cursor leaves the lists, and so the grid, empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
            orientations.add(cursor.getInt(1));
        }
        cursor.close();
    }

    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public Object getItem(int position) {
            return ids.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the MediaStore id itself.
            return ids.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; only the thumbnail and mark change.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_f_item_picker, parent, false);
            }
            ImageView thumb = (ImageView) convertView.findViewById(R.id.imgPickerThumb);
            // The application context keeps these loads from being tied to the fragment's
            // lifecycle.
            Glide.with(parent.getContext().getApplicationContext())
                    .load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids.get(position)))
                    .into(thumb);
            convertView.findViewById(R.id.viewPickerMark)
                    .setVisibility(picked.contains(ids.get(position)) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
