/*
 * Looks up a single game server row by its seqid through the inherited JDBC template and maps
 * gameid, serverid and serveraddress into a Gameserver, or returns null when the key is empty or
 * nothing matches.
 */
package com.cyvolio.youxi.data.gameinfo;

import com.cyvolio.youxi.base.dao.jdbc.AbstractDao;
import com.cyvolio.youxi.base.dao.jdbc.RowCallbackHandler;
import com.cyvolio.youxi.core.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GameserverDao extends AbstractDao {
	
	public String dataSourceName() {

		return "jdbc/xlnguomp";
	}
	/**
	 * 根据id查询
	 */
	public Gameserver getGameserverBySid(final String sid) throws SQLException{
		if(StringUtils.isEmpty(sid)){
			return null;
		}
		final List<Gameserver> list = new ArrayList<Gameserver>();
		String sql ="select seqid,gameid,serverid,serveraddress from gameservers where seqid=?";
		this.getJdbcTemplate().query(sql, new String[] {sid}, new RowCallbackHandler(){

			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Gameserver gs = new Gameserver();
				// The sid comes from the argument rather than the seqid column, since the query
				// only returns rows whose seqid equals it.
				gs.setSid(sid);
				gs.setGameid(rs.getString("gameid"));
				gs.setServerid(rs.getString("serverid"));
				gs.setServeraddress(rs.getString("serveraddress"));
				list.add(gs);
			}
			
		});
		// When several rows match, the first one handled is returned.
		if(list.size()>0){
			return list.get(0);
		}
		return null;
	}
}
