/*
 * Holds one row of the gameservers table.
 */
package com.cyvolio.youxi.data.gameinfo;

/**
 * A row of table gameservers; sid is its seqid.
 */
public class Gameserver {
	/**
	 * Kept as a String, though the test inserts the seqid as a number.
	 */
	private String sid;
	private String gameid;
	private String serverid;
	/**
	 * Held as an unparsed string; the test row stores host:port.
	 */
	private String serveraddress;

	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getServerid() {
		return serverid;
	}
	public void setServerid(String serverid) {
		this.serverid = serverid;
	}
	public String getServeraddress() {
		return serveraddress;
	}
	public void setServeraddress(String serveraddress) {
		this.serveraddress = serveraddress;
	}
}
