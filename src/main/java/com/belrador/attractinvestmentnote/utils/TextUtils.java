/*
 * A single null-safe non-empty test; unlike StringUtil.isNotBlank, a string of spaces counts as
 * set.
 */
package com.belrador.attractinvestmentnote.utils;

/**
 * Small string checks for the user pickers.
 */
public class TextUtils {

	/** True when s is set: not null and not empty. */
	public static boolean stringSet(String s) {
		return s != null && s.length() > 0;
	}
}
