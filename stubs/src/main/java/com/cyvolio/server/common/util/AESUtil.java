package com.cyvolio.server.common.util;

import com.cyvolio.server.common.exception.AESException;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement of the outside AES helper, on javax.crypto: AES/ECB without padding over the data
 * padded with zero bytes to a multiple of 16, so 96 bytes give 96 and 110 give 112.
 */
public class AESUtil {

	public static Object makeKey(byte[] key) throws AESException {
		try {
			return new SecretKeySpec(key, "AES");
		} catch (IllegalArgumentException e) {
			throw new AESException("makeKey", e);
		}
	}

	public static byte[] encrypt(byte[] data, Object key) throws AESException {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) key);
			return cipher.doFinal(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
		} catch (GeneralSecurityException e) {
			throw new AESException("encrypt", e);
		}
	}
}
