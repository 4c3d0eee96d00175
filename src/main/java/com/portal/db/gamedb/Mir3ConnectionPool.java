/*
 * Keeps one lazily built pool for game databases and maps a system id to a game zone or game group
 * connection. The constructor fills inherited settings (table space, merchant and group password
 * tables, server name, the sysobjects test table, the SQL Server port), then builds the subsystem
 * maps, merchant vector and game group vector in that order. Both static lookups query
 * CE.CE_SYSDBPZ through DBUtils.getCeUserConn, pass the number found to the singleton, and close
 * their lookup resources in finally.
 */
package com.portal.db.gamedb;

import com.portal.db.vo.ConstantSet;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;


public final class Mir3ConnectionPool extends AbstractConnectionPool {
	
	/**
	 * Stays null until the first getInstance call creates it.
	 */
	protected static Mir3ConnectionPool instance = null;

    /**
     * If any set* call throws, the exception leaves the constructor, so getInstance never stores a
     * half-built pool and keeps instance null.
     */
    protected Mir3ConnectionPool() throws Exception {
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
     * Synchronized so concurrent first calls create one pool; after a failed construction the next
     * call tries again.
     */
    protected static synchronized Mir3ConnectionPool getInstance() throws Exception {
        if (instance == null) {
            instance = new Mir3ConnectionPool();
        }
        return instance;
    }

    /**
     * Returns null both when no row matches and when any step fails, because every exception here
     * is only printed.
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
            // Only the first matching row is read; any further rows are ignored.
            if( rs.next() ) {
                log.debug("--------Getting GameZone(GZ="+p_strSysid+") Connection, that is, ");
                strGZNO = rs.getString("GZNO");
                // May create the singleton on first use, so constructor failures surface here and
                // are swallowed below.
                conn = Mir3ConnectionPool.getInstance().getMerchantConnection(strGZNO);
            }
        } catch( SQLException seSQL ) {
            seSQL.printStackTrace();
        } catch( Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if( rs != null ) rs.close();
                if( ps != null ) ps.close();
                // Closes the lookup connection only; the returned connection is left open and
                // belongs to the caller.
                if( connOracle != null && !connOracle.isClosed ()  ) connOracle.close(); 
            } catch( Exception ex1 ) {
                ex1.printStackTrace();
            }
            // returning here discards any pending throwable
            return conn;
        }
    }
    
    /**
     * Same lookup for a GGNO, returning a game-group connection. Callers get null when no row
     * matches, and an exception when a step fails.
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
            // Group rows are told apart by DBTYPE 1002 and a positive DBPARENT, where zone rows
            // use 1000 and 0.
            ps = connOracle.prepareStatement("select GGNO from CE.CE_SYSDBPZ where ID=? and DBTYPE=1002 and DBPARENT > 0 ");
            ps.setString( 1 , p_strSysid );
            rs = ps.executeQuery();
            if( rs.next() ) {
                log.debug("--------Getting GameGroup(sysId="+p_strSysid+") Connection, that is, ");
                strGGNO = rs.getString("GGNO");
                conn = Mir3ConnectionPool.getInstance().getGameGroupConnection(strGGNO);
            }
        } catch( SQLException seSQL ) {
            log.error(seSQL);
            // The original exception is only logged; the replacement carries no cause, so callers
            // see this message alone.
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
        // Still null here when the query found no row.
        return conn;
    }

}
