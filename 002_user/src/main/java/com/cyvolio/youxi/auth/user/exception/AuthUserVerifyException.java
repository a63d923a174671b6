/*
 * Checked exception the login service throws when the user proxy returns a null result object.
 */
package com.cyvolio.youxi.auth.user.exception;

public class AuthUserVerifyException  extends Exception{

	public AuthUserVerifyException() {
		super();
	}

	public AuthUserVerifyException(String msg) {
		super(msg);
	}

	public AuthUserVerifyException(String msg, Throwable e) {
		super(msg, e);
	}
}
