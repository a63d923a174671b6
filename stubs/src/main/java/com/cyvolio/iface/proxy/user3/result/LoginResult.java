/*
 * Holds either a failure code and message, or result 1 with the username, userid and session id.
 */
package com.cyvolio.iface.proxy.user3.result;

/**
 * Stand-in of the user service's login answer, made by the stand-in UserProxy: only the getters
 * that the callers read.
 */
public class LoginResult {

	private int result;
	private String errorinfo = "";
	private String oldusername;
	private String gameinternalno;
	private String loginstate;

	public LoginResult(int result, String errorinfo) {
		this.result = result;
		this.errorinfo = errorinfo;
	}

	public LoginResult(String username, String userid, String loginstate) {
		this.result = 1;
		this.oldusername = username;
		this.gameinternalno = userid;
		this.loginstate = loginstate;
	}

	public int getResult() {
		return result;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public String getGameinternalno() {
		return gameinternalno;
	}

	public String getOldusername() {
		return oldusername;
	}

	public long getDigitusername() {
		return gameinternalno == null ? 0 : Long.parseLong(gameinternalno);
	}

	public long getXlinternalno() {
		return getDigitusername();
	}

	public String getLoginstate() {
		return loginstate;
	}
}
