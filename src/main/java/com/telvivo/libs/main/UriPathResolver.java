/*
 * Resolves a picked image Uri to a filesystem path: file Uris give their path directly, and other
 * Uris are queried for the MediaStore DATA column, after numeric document ids are first rewritten
 * into MediaStore image Uris.
 */
package com.telvivo.libs.main;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image's Uri (file, media or document) into its file path; null when unknown.
 */
class UriPathResolver {
	static String resolve(Context context, Uri uri) {
		if (uri == null)
			return null;
		if ("file".equalsIgnoreCase(uri.getScheme()))
			return uri.getPath();
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// "image:42" names a MediaStore image
			String[] parts = DocumentsContract.getDocumentId(uri).split(":");
			// Only the numeric part after the colon is used, so any two-part id with digits there
			// maps into the images table.
			if (parts.length == 2 && parts[1].matches("\\d+"))
				uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(parts[1]));
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return null;
		try {
			// Only the first row is read; a query with no rows gives null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
