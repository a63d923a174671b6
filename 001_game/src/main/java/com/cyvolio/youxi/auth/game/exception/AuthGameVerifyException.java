/*
 * Checked exception raised when a login server's reply is empty or lacks expected markers.
 */
package com.cyvolio.youxi.auth.game.exception;

public class AuthGameVerifyException extends Exception {

	public AuthGameVerifyException() {
		super();
	}
	
	public AuthGameVerifyException(String msg) {
		super(msg);
	}
	
	public AuthGameVerifyException(String msg, Throwable e) {
		super(msg, e);
	}
}
