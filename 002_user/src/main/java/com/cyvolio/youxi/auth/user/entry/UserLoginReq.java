/*
 * Carries a login request for one of two checks: username, password and game id, or username,
 * session id and game id. String fields start as empty strings and the flags start as false except
 * loginstate, so an untouched request fails both validity checks instead of passing nulls on.
 */
package com.cyvolio.youxi.auth.user.entry;

import com.cyvolio.youxi.core.util.StringUtils;

public class UserLoginReq {
	//base
	private String username = "";
	private String password = "";
	private String sessionid = "";
	private String gameid = "";
	//others
	private boolean adult = false;
	/**
	 * Starts as true, unlike the other four flags, so the proxy login asks for it unless a caller
	 * clears it.
	 */
	private boolean loginstate = true;
	private boolean level = false;
	private boolean vip = false;
	private boolean registtime = false;
	
	/**
	 * Passes only when StringUtils.isAllNotEmpty accepts username, password and gameid together;
	 * sessionid plays no part here.
	 */
	public boolean isValidByPwd(){
		if(StringUtils.isAllNotEmpty(new String[]{username, password, gameid})){
			return true;
		}
		return false;
	}
	/**
	 * Same check with sessionid in place of password, which is ignored on this path.
	 */
	public boolean isValidBySessionid(){
		if(StringUtils.isAllNotEmpty(new String[]{username, sessionid, gameid})){
			return true;
		}
		return false;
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
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public boolean isAdult() {
		return adult;
	}
	public void setAdult(boolean adult) {
		this.adult = adult;
	}
	public boolean isLoginstate() {
		return loginstate;
	}
	public void setLoginstate(boolean loginstate) {
		this.loginstate = loginstate;
	}
	public boolean isLevel() {
		return level;
	}
	public void setLevel(boolean level) {
		this.level = level;
	}
	public boolean isVip() {
		return vip;
	}
	public void setVip(boolean vip) {
		this.vip = vip;
	}
	public boolean isRegisttime() {
		return registtime;
	}
	public void setRegisttime(boolean registtime) {
		this.registtime = registtime;
	}
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	
	
}
