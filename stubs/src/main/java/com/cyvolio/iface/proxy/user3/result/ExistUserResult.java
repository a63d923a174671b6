package com.cyvolio.iface.proxy.user3.result;

/**
 * Stand-in of the user service's answer to "does this user exist", made by the stand-in
 * UserProxy: result 1, and status 1 for a known account, 0 for an unknown one.
 */
public class ExistUserResult {

	private int status;

	public ExistUserResult(int status) {
		this.status = status;
	}

	public int getResult() {
		return 1;
	}

	public String getErrorinfo() {
		return "";
	}

	public int getStatus() {
		return status;
	}
}
