/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 upper-case hex digits, two per digest
 * byte.
 */
package com.garrator.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
	private HashUtil() {
	}

	/** The MD5 digest of s as upper-case hex. */
	public static String hash(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				// %02X pads each byte to two digits, so 0x0A gives "0A", and a negative byte such
				// as -1 prints as "FF".
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
