/*
 * Holds the fields of a web game login request as a mutable bean. isValid checks only the four
 * identity fields, so a request whose sign, svrflag, serverurl, ip and clientid are all left empty
 * still passes.
 */
package com.cyvolio.youxi.auth.game.entry;

import com.cyvolio.youxi.core.util.StringUtils;

/**
 * Web game login input. String fields start empty, so a field that was never set fails isValid.
 */
public class GameLoginReq {
	private String gameid = "";
	private String username = "";
	private String password = "";
	private String serverid = "";
	/**
	 * Not read by isValid; the value is held exactly as the caller set it.
	 */
	private String sign = "";
	private String svrflag = "";
	/**
	 * Held as a plain string; nothing here parses it or checks its form.
	 */
	private String serverurl = "";
	private String ip = "";
	private String clientid = "";

	/**
	 * username, password, gameid and serverid must all be set.
	 */
	public boolean isValid() {
		// isAllNotEmpty stops at the first null or "" element, so setUsername(null) fails here
		// just as an unset field does, e.g. serverid "" makes the whole result false.
		return StringUtils.isAllNotEmpty(new String[] { username, password, gameid, serverid });
	}

	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getSvrflag() {
		return svrflag;
	}
	public void setSvrflag(String svrflag) {
		this.svrflag = svrflag;
	}
	public String getServerurl() {
		return serverurl;
	}
	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
}
