/*
 * Asks the media scanner to index one file. The constructor records the absolute path and
 * connects, the connected callback starts the scan, and the completion callback disconnects.
 * Creating the object starts the whole sequence.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class FileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection;
    private String filePath;
    private String mimeType;
    final Collage_Create owner;

    public FileScanner(Collage_Create collageCreate, Context context, File file, String mimeType) {
        this.owner = collageCreate;
        this.filePath = file.getAbsolutePath();
        this.connection = new MediaScannerConnection(context, this);
        // connect() returns before the connection is ready, so the scan waits for
        // onMediaScannerConnected.
        this.connection.connect();
    }

    public void onMediaScannerConnected() {
        this.connection.scanFile(this.filePath, this.mimeType);
    }

    public void onScanCompleted(String path, Uri uri) {
        // The connection is released once the single scan reports completion.
        this.connection.disconnect();
    }
}
