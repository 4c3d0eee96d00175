/*
 * Holds a single, lazily created pool for game databases and resolves a system id to its zone or
 * group connection. Construction assigns inherited settings (table space, merchant and group
 * password tables, server name, sysobjects test table, SQL Server port) and only afterwards runs
 * the subsystem map, merchant vector and game group vector setup. Each static lookup reads
 * CE.CE_SYSDBPZ via DBUtils.getCeUserConn, hands the number it finds to the singleton, and
 * releases its statement, result set and lookup connection in finally.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;


public final class SfConnectionPool extends AbstractConnectionPool {
	
	/**
	 * Null until getInstance first builds the pool.
	 */
	protected static SfConnectionPool instance = null;

    /**
     * An exception from any set* step propagates out, so no partly built instance is ever stored.
     */
    protected SfConnectionPool() throws Exception {
    	super();
        tableSpace = "CE";
        merchantTable = "CE_MERCHANT";
        ggPasswdTable = "ce_game_group_passwd";
        DBServerName = "sqlsrvr";
        testTableName = "sysobjects";
        initSql = "sysobjects";
        GZ_DB_SERVER_PORT = ConstantSet.SQLSERVER_PORT;
        setSubSysHashMaps();
        setMerchantVector();
        setGameGroupVector();
    }

    /**
     * The lock ensures one pool even under concurrent first use; a constructor failure leaves
     * instance null for a later retry.
     */
    protected static synchronized SfConnectionPool getInstance() throws Exception {
        if (instance == null) {
            instance = new SfConnectionPool();
        }
        return instance;
    }

    /**
     * Yields null when the sysid has no zone row and also when anything fails, since exceptions
     * are printed, not rethrown.
     */
    protected static Connection getGZConnection(String p_strSysid ) {
        Connection conn = null;
        Connection connOracle = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String strGZNO = null;
        try {
            //根据sysid查找对应的GZNO
            connOracle = DBUtils.getCeUserConn();
            ps = connOracle.prepareStatement("select GZNO from CE.CE_SYSDBPZ where ID=? and DBTYPE=1000 and DBPARENT = 0 ");
            ps.setString( 1 , p_strSysid );
            rs = ps.executeQuery();
            // If several rows match, just the first is used.
            if( rs.next() ) {
                log.debug("--------Getting GameZone(GZ="+p_strSysid+") Connection, that is, ");
                strGZNO = rs.getString("GZNO");
                // First use builds the singleton here, and any constructor error is swallowed by
                // the catches below.
                conn = SfConnectionPool.getInstance().getMerchantConnection(strGZNO);
            }
        } catch( SQLException seSQL ) {
            seSQL.printStackTrace();
        } catch( Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if( rs != null ) rs.close();
                if( ps != null ) ps.close();
                // The connection handed back to the caller is not closed here; the caller must
                // release it.
                if( connOracle != null && !connOracle.isClosed ()  ) connOracle.close(); 
            } catch( Exception ex1 ) {
                ex1.printStackTrace();
            }
            // returning here discards any pending throwable
            return conn;
        }
    }
    
    /**
     * Resolves a sysid to a GGNO and returns that game group's connection. A missing row reaches
     * the caller as null, a failure as an exception.
     */
    protected static Connection getGZGrpConnection( String p_strSysid ) throws SQLException, Exception {
        Connection conn = null;
        Connection connOracle = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String strGGNO = null;
        try {
            //根据sysid查找对应的GGNO
            connOracle = DBUtils.getCeUserConn();
            // DBTYPE 1002 with DBPARENT above zero selects group rows, unlike the 1000 and 0 of
            // the zone query.
            ps = connOracle.prepareStatement("select GGNO from CE.CE_SYSDBPZ where ID=? and DBTYPE=1002 and DBPARENT > 0 ");
            ps.setString( 1 , p_strSysid );
            rs = ps.executeQuery();
            if( rs.next() ) {
                log.debug("--------Getting GameGroup(sysId="+p_strSysid+") Connection, that is, ");
                strGGNO = rs.getString("GGNO");
                conn = SfConnectionPool.getInstance().getGameGroupConnection(strGGNO);
            }
        } catch( SQLException seSQL ) {
            log.error(seSQL);
            // The new exception has no cause attached; the original is visible only in the log.
            throw new SQLException ("SQL Exception in WeblogicJNDIConnectionPool.getGZGrpConnection");
        } catch( Exception ex) {
            log.error(ex);
            throw new Exception ("Exception in WeblogicJNDIConnectionPool.getGZGrpConnection");
        } finally {
            try {
                if( rs != null ) rs.close();
                if( ps != null ) ps.close();
                if( connOracle != null && !connOracle.isClosed ()  ) connOracle.close(); 
            } catch( Exception ex1 ) {
                log.error(ex1);
            }
        }
        // Null when no row matched.
        return conn;
    }

}
