/*
 * Holds the fields of a login request to a game auth server as a mutable bean. It shares
 * GameLoginReq's four-field validity rule and adds host, port and peerid.
 */
package com.cyvolio.youxi.auth.game.entry;

import com.cyvolio.youxi.core.util.StringUtils;

/**
 * Game auth server login input; host and port name the auth server.
 */
public class ServerLoginReq {
	private String gameid = "";
	private String username = "";
	private String password = "";
	private String serverid = "";
	private String sign = "";
	private String host = "";
	/**
	 * An int field, so it defaults to 0 rather than "", and isValid never looks at it.
	 */
	private int port;
	private String clientid = "";
	/**
	 * Not read by isValid; it may stay empty.
	 */
	private String peerid = "";
	private String ip = "";

	/**
	 * username, password, gameid and serverid must all be set.
	 */
	public boolean isValid() {
		// host and port are outside the check, so a request with no auth server named still counts
		// as valid.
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
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getPeerid() {
		return peerid;
	}
	public void setPeerid(String peerid) {
		this.peerid = peerid;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
}
