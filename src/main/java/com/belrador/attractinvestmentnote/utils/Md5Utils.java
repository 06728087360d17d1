/*
 * Hashes the UTF-8 bytes of a string with MD5 and turns the 16-byte digest into text by looking up
 * each 4-bit half in a digit table.
 */
package com.belrador.attractinvestmentnote.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of passwords before they are sent; the server compares the upper-case hex form.
 */
public class Md5Utils {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** MD5 of the UTF-8 bytes of str, as 32 upper-case hex digits. */
	public static String uppercaseMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// High half first. The mask removes sign extension: byte -85 shifted right by 4
				// gives -6, and -6 & 0x0f is 10, the eleventh table entry.
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked because Java platforms must provide
			// MD5 and UTF-8.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
