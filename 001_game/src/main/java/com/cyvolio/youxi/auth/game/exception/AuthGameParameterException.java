/*
 * Checked exception the verifiers throw when a request is invalid or a game key is missing.
 */
package com.cyvolio.youxi.auth.game.exception;

public class AuthGameParameterException extends Exception {

	public AuthGameParameterException() {
		super();
	}
	
	public AuthGameParameterException(String msg) {
		super(msg);
	}
	
	public AuthGameParameterException(String msg, Throwable e) {
		super(msg, e);
	}
}
