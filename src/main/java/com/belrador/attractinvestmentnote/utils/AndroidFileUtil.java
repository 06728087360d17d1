/*
 * Handles attachment files: takes a name from a path, opens a file in another app chosen by its
 * MIME type, and resolves a picked Uri to a file-system path. getImageAbsolutePath branches on the
 * kind of Uri and hands database lookups to getDataColumn. getDataColumn reads the _data column
 * and always closes its cursor. Every method is static and keeps no state.
 */
package com.belrador.attractinvestmentnote.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Attachment files: their names, opening them in another app, and turning a picked content Uri
 * into a file path.
 */
public class AndroidFileUtil {

	/** The last segment of path, after the final '/'. */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		// Without a '/', lastIndexOf gives -1, so substring(0) returns the whole string.
		// "/sdcard/a/b.jpg" gives "b.jpg", and a trailing slash gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Opens the file at path in an app that handles its type (by extension, any type if unknown);
	 * tells the user when no such app is installed.
	 */
	public static void openFile(Context context, String path) {
		File file = new File(path);
		String name = file.getName();
		String type = null;
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			// "Report.PDF" yields "pdf". Locale.US keeps the lowering the same whatever the device
			// language. The lookup returns null for an unknown extension.
			String ext = name.substring(dot + 1).toLowerCase(Locale.US);
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// context need not be an Activity, and starting an activity from a non-Activity context
		// without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(context, "没有可以打开此文件的应用");
		}
	}

	/**
	 * The file system path behind uri: a file Uri, a media or downloads document, or a content Uri
	 * with a _data column. Null when there is none.
	 */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// DocumentsContract exists only from API 19, so older devices skip straight to the scheme
		// checks below.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			String authority = uri.getAuthority();
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.externalstorage.documents".equals(authority)) {
				String[] split = docId.split(":");
				// "primary:DCIM/a.jpg" becomes the external storage root plus "/DCIM/a.jpg". Other
				// volumes, and ids without a ':', fall through to null.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				if (docId.startsWith("raw:")) {
					// A "raw:" id already holds the path after its 4-character prefix.
					return docId.substring(4);
				}
				try {
					// A numeric id is appended to the public downloads table. A non-numeric id
					// makes Long.valueOf throw, and the catch returns null.
					Uri contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority)) {
				String[] split = docId.split(":");
				Uri contentUri = null;
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// "image:42" queries the images table with _id = 42. An unknown type, or an id
				// without a part after ':', returns null.
				if (contentUri != null && split.length > 1) {
					return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
							new String[] { split[1] });
				}
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A plain content Uri that is not a document Uri is asked for its _data column
			// directly.
			return getDataColumn(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			// A file Uri's path is already the file-system path.
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.MediaColumns.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when the column is
				// missing, and the catch turns that into null.
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (RuntimeException e) {
			// Providers without a _data column (or refusing the query) have no path to give.
		} finally {
			if (cursor != null) {
				// Runs on every path, including the early return above, so the cursor is never
				// left open.
				cursor.close();
			}
		}
		return null;
	}
}
