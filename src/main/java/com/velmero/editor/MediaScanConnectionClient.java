/*
 * Registers a file with the media scanner: the constructor records the file's absolute path and
 * connects, the connection callback asks for a scan of that path, and the scan-complete callback
 * disconnects. Each instance handles one file and is driven only by the scanner's callbacks.
 */
package com.velmero.editor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scanner;
    private String filePath;
    private String mimeType;
    final Perform_Stage_Land editor;
    public MediaScanConnectionClient(Perform_Stage_Land editor, Context context, File file, String mimeType) {
        this.editor = editor;
        this.filePath = file.getAbsolutePath();
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.scanner.scanFile(this.filePath, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.scanner.disconnect();
    }
}
