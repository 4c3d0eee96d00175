/*
 * Sets up a lazily created, single shared connection pool whose merchant connections point at SQL
 * Server databases.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

/**
 * Manages the EVE connection pool.
 *
 */
public class EveConnectionPool extends AbstractConnectionPool {
	protected static EveConnectionPool instance = null;
		
	protected EveConnectionPool() throws Exception{
		tableSpace = "CE";
		merchantTable = "CE_MERCHANT";
		DBServerName = "sqlsrvr";
		testTableName = "sysobjects";
		initSql = "sysobjects";
		GZ_DB_SERVER_PORT = ConstantSet.SQLSERVER_PORT;
		setSubSysHashMaps();
		setMerchantVector();
	}
	
	/**
	 * A failed constructor leaves instance null, so the next call tries again.
	 */
	protected static synchronized EveConnectionPool getInstance() throws Exception{
		if(instance == null) {
			instance = new EveConnectionPool();
		}
		return instance;
	}
}
