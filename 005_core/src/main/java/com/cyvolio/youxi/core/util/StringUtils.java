/*
 * Provides static string helpers: emptiness checks, an MD5 hex digest and big-endian int encoding.
 */
package com.cyvolio.youxi.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

	/**
	 * null 或 "" 时返回 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 所有字符串都不为空时返回 true
	 */
	public static boolean isAllNotEmpty(String[] strs) {
		// An empty array has no element to fail, so it returns true.
		for (String str : strs) {
			if (isEmpty(str)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * UTF-8 字节的 MD5，小写十六进制
	 */
	public static String encodeMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps the byte unsigned, so -1 prints as ff rather than
				// ffffffff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5", e);
		}
	}

	/**
	 * 四个字节，高位在前
	 */
	public static byte[] intToByteArray(int value) {
		// The cast keeps the low 8 bits of each shift, e.g. 258 gives {0, 0, 1, 2}.
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}
}
