/*
 * String tests that accept null without throwing; isZero builds on isEmpty.
 */
package com.belrador.attractinvestmentnote.utils;

/**
 * Null-safe string checks.
 */
public class StringUtil {

	/** True when s is null or has no characters. */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** True when s is not null and holds something besides whitespace. */
	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** True when a count string is empty or "0". */
	public static boolean isZero(String s) {
		// isEmpty runs first, so trim is never called on null. " 0 " counts as zero, while "00"
		// and "   " do not.
		return isEmpty(s) || "0".equals(s.trim());
	}

	/** Null-safe equals: two nulls are consistent. */
	public static boolean isConsistent(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
