/*
 * Asks the system media scanner to index one saved file. The constructor connects,
 * onMediaScannerConnected requests a scan of the stored path, and onScanCompleted disconnects. The
 * connection holds this object as its client, so the caller keeps no reference to it.
 */
package com.garranor.eraser;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient
        implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scanner;
    private String filePath;
    private String mimeType;
    final Act_Erase editor;

    public MediaScanClient(Act_Erase eraserMain, Context context, File file, String mimeType) {
        editor=eraserMain;
        filePath = file.getAbsolutePath();
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
