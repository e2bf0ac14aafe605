/*
 * Deletes the plain files directly inside one folder; subfolders and their contents are left
 * alone.
 */
package com.telvivo.libs.main;

import java.io.File;

/**
 * Deletes the temporary images the editors leave in a folder.
 */
class TempFileCleaner {
	static void clean(String dirPath) {
		File[] files = new File(dirPath).listFiles();
		// Null for a missing path or a path that is not a folder.
		if (files == null)
			return;
		for (File f : files) {
			if (f.isFile())
				f.delete();
		}
	}
}
