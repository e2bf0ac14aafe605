/*
 * A ContentProvider registered under the media authority, so MediaStore image queries from the app
 * reach an in-memory SQLite table with the columns the tests fill. Tests call install, then
 * addPhoto or addRow. addPhoto writes a one-colour PNG at a path built from the album and the
 * taken time, then inserts its row through the content resolver. query counts every cursor until
 * it is closed.
 */
package com.telvivo.libs.main;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test stand-in for the device's MediaStore images provider: rows in an in-memory table, photos as
 * real PNG files made in code.
 */
public class TestMediaStore extends ContentProvider {
    SQLiteDatabase db;
    /** Cursors handed out and not closed yet. */
    public static int openCursors;

    public static void install() {
        // Each install registers a new provider, whose onCreate makes a new empty table, so rows
        // never carry over between tests.
        openCursors = 0;
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Writes a w×h PNG of one colour under the album's folder and adds its row; returns its id. */
    public static long addPhoto(String album, int color, int w, int h, long taken) throws IOException {
        return addRow(writePhoto(album, color, w, h, taken), album, taken);
    }

    public static String writePhoto(String album, int color, int w, int h, long taken) throws IOException {
        File file = new File(path(album, taken));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The taken time is the file name, so two photos in one album with the same taken time share a
     * file.
     */
    public static String path(String album, long taken) {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/p" + taken + ".png").getPath();
    }

    public static long addRow(String path, String album, long taken) {
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("bucket_display_name", album);
        // Rows with the same album name share a bucket_id.
        row.put("bucket_id", String.valueOf(album.hashCode()));
        row.put("datetaken", taken);
        row.put("orientation", 0);
        Uri uri = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return ContentUris.parseId(uri);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                + " bucket_id TEXT, datetaken INTEGER, orientation INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Item URIs add the row id as a fourth segment, as in external/images/media/7. These query
        // that one row and ignore the caller's selection; EXTERNAL_CONTENT_URI itself has three
        // segments.
        if (uri.getPathSegments().size() > 3) {
            selection = "_id=?";
            args = new String[] { uri.getLastPathSegment() };
        }
        openCursors++;
        return new CursorWrapper(db.query("images", projection, selection, args, null, null, order)) {
            @Override
            public void close() {
                // Only the first close of a cursor counts down, so closing it twice leaves the
                // count right.
                if (!isClosed())
                    openCursors--;
                super.close();
            }
        };
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, which becomes the URI's last segment that addRow reads
        // back with parseId.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
