/*
 * Deletes a single file or a whole folder tree; null or missing input does nothing.
 */
package com.belrador.attractinvestmentnote.utils;

import java.io.File;

/**
 * Folder housekeeping for the picture folders.
 */
public class DirUtils {

	/** Deletes file, or a folder together with everything in it. */
	public static void DeleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			// listFiles returns null on an I/O error, and then no children are visited.
			if (children != null) {
				for (File child : children) {
					// Children are removed first because File.delete does not remove a non-empty
					// folder.
					DeleteFile(child);
				}
			}
		}
		file.delete();
	}
}
