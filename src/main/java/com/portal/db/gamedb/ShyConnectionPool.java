/*
 * Lazily created singleton pool that fills inherited table, server and port settings before
 * building subsystem maps and the merchant vector, with no game group setup.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

public class ShyConnectionPool extends AbstractConnectionPool {

    protected static ShyConnectionPool instance = null;

    protected ShyConnectionPool() throws Exception {
    	super();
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
     * The lock keeps creation to one instance; if construction throws, instance remains null and a
     * later call tries again.
     */
    protected static synchronized ShyConnectionPool getInstance() throws Exception {
        if (instance == null) {
            instance = new ShyConnectionPool();
        }
        return instance;
    }

}
