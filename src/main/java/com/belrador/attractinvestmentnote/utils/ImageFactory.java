/*
 * Scales a bitmap down in memory and writes a bitmap to disk as a size-capped JPEG. The two
 * methods share no state, so either can be used alone or one after the other.
 */
package com.belrador.attractinvestmentnote.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload: scaling down to a size box and compressing to a size limit.
 */
public class ImageFactory {

	/**
	 * Returns image scaled down, keeping its proportions, to fit within pixelW x pixelH (the
	 * longer side against the larger bound); image itself is left unchanged, and a picture that
	 * already fits is returned as it is.
	 */
	public Bitmap ratio(Bitmap image, float pixelW, float pixelH) {
		int w = image.getWidth();
		int h = image.getHeight();
		float maxLong = Math.max(pixelW, pixelH);
		float maxShort = Math.min(pixelW, pixelH);
		// Matching the longer side to the larger bound makes the box work in either orientation.
		// Example: 4000x3000 into 1280x720 gives min(1280/4000, 720/3000) = min(0.32, 0.24) =
		// 0.24, so 960x720.
		float scale = Math.min(maxLong / Math.max(w, h), maxShort / Math.min(w, h));
		// The caller may get back the very object it passed in, not a copy.
		if (scale >= 1f) {
			return image;
		}
		// Rounding can reach 0 for a very thin image, so each side is held at one pixel or more;
		// true turns on filtering.
		return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(w * scale)),
				Math.max(1, Math.round(h * scale)), true);
	}

	/**
	 * Writes image to outPath as a JPEG, lowering the quality step by step until the file is at
	 * most maxSize KB (or the quality reaches its floor).
	 */
	public void compressAndGenImage(Bitmap image, String outPath, int maxSize) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		// Integer division truncates, so with maxSize 200 an output of 205,823 bytes counts as 200
		// KB and passes. The loop stops at quality 10 even if still too large.
		while (os.size() / 1024 > maxSize && quality > 10) {
			// Drops the previous attempt so os holds only the latest encoding.
			os.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		}
		File file = new File(outPath);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			// The result is not checked; a failure surfaces as the exception from FileOutputStream
			// below.
			dir.mkdirs();
		}
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(os.toByteArray());
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
