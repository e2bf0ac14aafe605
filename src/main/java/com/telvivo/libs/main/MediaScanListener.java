/*
 * Asks the media scanner to index one saved file. The constructor records the file's absolute path
 * and connects at once, onMediaScannerConnected requests the scan and onScanCompleted disconnects.
 * Creating an instance is enough to start the whole sequence.
 */
package com.telvivo.libs.main;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient
{
	final Collage_CPort port;
	private String filePath;
	private MediaScannerConnection scanner;
	private String mimeType;

	public MediaScanListener(Collage_CPort collage_port,Context context, File outputFile, String mimeType)
	{
		super();
		port = collage_port;
		this.filePath = outputFile.getAbsolutePath();
		this.scanner = new MediaScannerConnection(context, this);
		this.scanner.connect();
	}
	public void onMediaScannerConnected() 
	{
		this.scanner.scanFile(this.filePath, this.mimeType);
	}
	public void onScanCompleted(String path, Uri uri) 
	{
		this.scanner.disconnect();
	}
}
