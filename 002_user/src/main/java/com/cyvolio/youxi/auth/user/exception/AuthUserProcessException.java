/*
 * Checked exception the login service throws to wrap an IOException from the user proxy, keeping
 * it as the cause.
 */
package com.cyvolio.youxi.auth.user.exception;

public class AuthUserProcessException  extends Exception{

	public AuthUserProcessException() {
		super();
	}

	public AuthUserProcessException(String msg) {
		super(msg);
	}

	public AuthUserProcessException(String msg, Throwable e) {
		super(msg, e);
	}
}
