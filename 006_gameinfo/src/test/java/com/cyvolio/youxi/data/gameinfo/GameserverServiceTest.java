/*
 * Tests GameserverService.getGameserverBySid against a real database reached through a JNDI
 * context built in memory. The first lookup happens before any data source is bound.
 */
package com.cyvolio.youxi.data.gameinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * Runs on the real MariaDB: database xlnguomp, user xlnguomp, password xlnguomp, table from
 * gameservers.sql.
 */
@SuppressWarnings("deprecation")
public class GameserverServiceTest {

	@Test
	public void getGameserverBySid() throws Exception {
		// This installs an empty in-memory JNDI context for all later lookups in this JVM.
		SimpleNamingContextBuilder jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		// With no data source bound, the lookup is expected to give null, not throw.
		assertNull("no data source bound", GameserverService.getGameserverBySid("900001"));

		DriverManagerDataSource dataSource = new DriverManagerDataSource(
				"jdbc:mariadb://127.0.0.1:3306/xlnguomp", "xlnguomp", "xlnguomp");
		// The name is AbstractDao's java:comp/env/ prefix followed by jdbc/xlnguomp.
		jndi.bind("java:comp/env/jdbc/xlnguomp", dataSource);
		JdbcTemplate db = new JdbcTemplate(dataSource);
		// Deleting both seqids first lets the insert run again on later runs without a duplicate
		// key.
		db.update("delete from gameservers where seqid in (?,?)", 900001, 900002);
		db.update("insert into gameservers (seqid,gameid,serverid,serveraddress) values (?,?,?,?)", 900001,
				"000066", "12", "game12.example:8001");

		Gameserver gs = GameserverService.getGameserverBySid("900001");
		assertEquals("900001", gs.getSid());
		assertEquals("000066", gs.getGameid());
		assertEquals("12", gs.getServerid());
		assertEquals("game12.example:8001", gs.getServeraddress());
		assertNull(GameserverService.getGameserverBySid("900002"));
		// Both a missing row and an empty sid give null.
		assertNull(GameserverService.getGameserverBySid(""));
		// Deactivating removes the in-memory context so that other tests don't see it.
		jndi.deactivate();
	}
}
