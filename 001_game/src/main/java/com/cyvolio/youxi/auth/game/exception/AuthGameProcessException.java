/*
 * Checked exception wrapping AES, encoding or HTTP failures raised while a copartner login runs.
 */
package com.cyvolio.youxi.auth.game.exception;

public class AuthGameProcessException extends Exception {

	public AuthGameProcessException() {
		super();
	}
	
	public AuthGameProcessException(String msg) {
		super(msg);
	}
	
	public AuthGameProcessException(String msg, Throwable e) {
		super(msg, e);
	}
}
