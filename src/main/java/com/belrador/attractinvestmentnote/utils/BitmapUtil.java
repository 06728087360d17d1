/*
 * Saves a bitmap as a JPEG file at quality 80.
 */
package com.belrador.attractinvestmentnote.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writing bitmaps to files.
 */
public class BitmapUtil {

	/** Saves bitmap as a JPEG (quality 80) at path, creating the folder if needed. */
	public static void fileToBitmapComp(Bitmap bitmap, String path) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		// Missing parent folders are created first; otherwise FileOutputStream throws
		// FileNotFoundException.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} finally {
			// Closing in finally releases the file handle even when compress or flush throws.
			out.close();
		}
	}
}
