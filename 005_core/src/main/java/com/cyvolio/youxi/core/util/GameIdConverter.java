/*
 * Converts game ids between server and web forms by adding or removing one leading character.
 */
package com.cyvolio.youxi.core.util;

public class GameIdConverter {

	/**
	 * 服务器的gameid转成网页的gameid
	 */
	public static String toWebGameid(String gameid) {

		return "0" + gameid;
	}

	/**
	 * 网页的gameid转换成服务器的gameid
	 */
	public static String toServerGameid(String gameid) {
		
		// Drops the first character whatever it is, so a null or empty id throws.
		gameid = gameid.substring(1);
		
		return gameid;
	}

}
