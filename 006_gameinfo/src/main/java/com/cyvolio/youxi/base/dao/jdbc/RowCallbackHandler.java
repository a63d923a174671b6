package com.cyvolio.youxi.base.dao.jdbc;

/**
 * Handles each row of a query run through AbstractDao's JdbcTemplate.
 */
public interface RowCallbackHandler extends org.springframework.jdbc.core.RowCallbackHandler {
}
