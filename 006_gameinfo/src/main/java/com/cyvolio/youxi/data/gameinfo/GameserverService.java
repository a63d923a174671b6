/*
 * Static wrapper around one shared GameserverDao; a SQLException from the lookup is logged and
 * becomes null, so callers see failures and missing servers alike.
 */
package com.cyvolio.youxi.data.gameinfo;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class GameserverService {
	
	protected static Logger logger = Logger.getLogger(GameserverService.class);
	

	protected static GameserverDao gameserverDao = new GameserverDao();
	
	public static Gameserver getGameserverBySid(String sid){
		try {
			return gameserverDao.getGameserverBySid(sid);
		} catch (SQLException e) {
			logger.error("GameserverService,getGameserverBySid,SQLException",e);
		}
		return null;
	}
}
