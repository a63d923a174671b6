package com.cyvolio.youxi.base.dao.jdbc;

import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Base of the DAOs: each names its data source, which the servlet container binds in JNDI under
 * java:comp/env/ + that name.
 */
public abstract class AbstractDao {

	public abstract String dataSourceName();

	/**
	 * Looks the data source up on every call; a data source that can't be found is an SQLException.
	 */
	protected JdbcTemplate getJdbcTemplate() throws SQLException {
		try {
			return new JdbcTemplate((DataSource) new InitialContext().lookup("java:comp/env/" + dataSourceName()));
		} catch (NamingException e) {
			throw new SQLException("no data source " + dataSourceName(), e);
		}
	}
}
