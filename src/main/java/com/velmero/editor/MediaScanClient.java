/*
 * Registers one file with the media store. The constructor stores the absolute path and connects a
 * MediaScannerConnection with itself as client; once connected it scans that path, and once the
 * scan completes it disconnects.
 */
package com.velmero.editor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private String mimeType;
    final Perform_Stage stage;
    private String path;
    private MediaScannerConnection scanner;

    public MediaScanClient(Perform_Stage stage, Context context, File f, String mimeType) {
        this.stage = stage;
        // The path is resolved now, so the later callbacks use the absolute form.
        this.path = f.getAbsolutePath();
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.scanner.scanFile(this.path, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects after the first completed scan, so one instance handles one file.
        this.scanner.disconnect();
    }
}
