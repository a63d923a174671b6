package com.cyvolio.server.common.exception;

/**
 * Part of the replacement of the outside AES helper (see AESUtil): a failure of the cipher.
 */
public class AESException extends Exception {

	public AESException(String msg, Throwable e) {
		super(msg, e);
	}
}
