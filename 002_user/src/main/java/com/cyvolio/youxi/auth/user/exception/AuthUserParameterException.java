/*
 * Checked exception the login service throws when input fails its checks, before any proxy call.
 */
package com.cyvolio.youxi.auth.user.exception;

public class AuthUserParameterException  extends Exception{

	public AuthUserParameterException() {
		super();
	}

	public AuthUserParameterException(String msg) {
		super(msg);
	}

	public AuthUserParameterException(String msg, Throwable e) {
		super(msg, e);
	}
}
