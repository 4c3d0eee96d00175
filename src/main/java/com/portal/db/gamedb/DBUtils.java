package com.portal.db.gamedb;

import com.portal.db.DBSession;
import com.portal.utils.deploy.Constants;
import com.portal.utils.msg.LogM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Static helpers that look up connections and run prepared statements. Only the closeConnection
 * methods close a connection; every other method leaves the connection it is given open.
 */
public class DBUtils{
	private static Logger log = LogM.getLogger(DBUtils.class);

	/**
	 * Gets the connection of the user data source.
	 * @return Connection of the user data source
	 * @throws Exception
	 */
	public static Connection getCeUserConn() throws Exception{
		log.debug("Get getCeUserConn Connection");
		return AbstractConnectionPool.getJNDIConnection(Constants.DATASOURCE_USER);
	}
	
	/**
	 * Gets the connection of the bill data source.
	 * @return Connection of the bill data source
	 * @throws Exception
	 */
	public static Connection getCeBillConn() throws Exception{
		log.debug("Get getCeBillConn Connection");
		return AbstractConnectionPool.getJNDIConnection(Constants.DATASOURCE_BILL);
	}
	
	/**
	 * Gets the connection of vc.
	 * @return Connection of the vc data source
	 * @throws Exception
	 */
	public static Connection getVcConn() throws Exception{
		log.debug("Get getVcConn Connection");
		return AbstractConnectionPool.getJNDIConnection(Constants.DATASOURCE_VC);
	}
	/**
	 * Gets the merchant connection of the mir3 server.
	 * @param gzno Merchant number
	 * @return Connection of merchant in mir3 server
	 * @throws Exception
	 */
	public static Connection getMir3GzConnection(int gzno) throws Exception{
		// The number is passed to the pool as its decimal string, so 7 is looked up as "7".
		return Mir3ConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	/**
	 * Gets the game group connection of the mir3 server.
	 * @param ggno Game group number
	 * @return Connection of game_group in mir3 server
	 * @throws Exception
	 */
	public static Connection getMir3GgConnection(int ggno) throws Exception{
		return Mir3ConnectionPool.getInstance().getGameGroupConnection(String.valueOf(ggno));
	}
	public static Connection getSfGgConnection(int ggno) throws Exception{
		return SfConnectionPool.getInstance().getGameGroupConnection(String.valueOf(ggno));
	}
	/**
	 * Gets the connection of gz using its sys_id only.
	 * @param sysId
	 * @return
	 * @throws Exception
	 */
	public static Connection getMir3GzConnectionById(String sysId) throws Exception{
		// This lookup goes through a static pool method, not through getInstance.
		return Mir3ConnectionPool.getGZConnection(sysId);
	}

	/**
	 * Gets the connection of grp table using its sys_id only.
	 * @param sysId
	 * @return
	 * @throws Exception
	 */
	public static Connection getMir3GrpConnectionById(String sysId) throws Exception{
		return Mir3ConnectionPool.getGZGrpConnection(sysId);
	}
	
	/**
	 * Gets the merchant connection of the sos server.
	 * @return Connection of merchant in sos server
	 * @throws Exception
	 */
	public static Connection getSosConnection(int gzno) throws Exception{
		return SosConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	public static Connection getEVEConnection(int gzno) throws Exception{
		return EveConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	public static Connection getCobConnection(int gzno) throws Exception{
		return CobConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}

	public static Connection getShyConnection(int gzno) throws Exception{
		return ShyConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	public static Connection getShnConnection(int gzno) throws Exception{
		return ShnConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	public static Connection getSfConnection(int gzno) throws Exception{
		return SfConnectionPool.getInstance().getMerchantConnection(String.valueOf(gzno));
	}
	
	
	/**
	 * Gets a connection from JNDI.
	 * @param jndi
	 * @return Connection looked up by the given JNDI name.
	 * @throws Exception
	 */
	public static Connection getConnection(String jndi) throws Exception{
		return AbstractConnectionPool.getJNDIConnection(jndi);
	}
	
	/*
	 * Closes the connection and, if given, the DBSession.
	 */
	public static void closeConnection(Connection conn, DBSession db){
		log.debug("Close connection");
		// The connection is closed before the session. A null session is skipped.
		closeConnection(conn);
		if (db != null){
			db.close();
		}
		db = null;
	}
	
	public static void closeConnection(Connection conn){
		try {
			// A null or already closed connection is skipped. A failing close is logged and not
			// rethrown.
			if (conn != null && !conn.isClosed()){
				conn.close();
			}
		}catch (SQLException ex){
			log.error(ex.toString());
		}
	}

	/**
	 * Rollback the transaction if there is an exception.
	 * 
	 * @param conn Connection to be rolled back
	 */
	public static void rollBackConnection(Connection conn){
		log.debug("Rollback connection");
		try {
			if (conn != null && !conn.isClosed()){
				// A failed rollback is only logged, so the caller receives no exception.
				conn.rollback();
			}
		}
		catch (SQLException ex){
			log.error(ex.toString());
		}
	}
	
	/**
	 * Commit the transaction if there is no exception.
	 */
	public static void commitConnection(Connection conn) throws SQLException{
		log.debug("Commit connection");
		try {
			if (conn != null && !conn.isClosed()){
				// A failed commit is logged and rethrown, so the caller can roll back or report it.
				conn.commit();
				log.debug("Commit connection successful!");
			}
		}
		catch (SQLException ex){
			log.error(ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Insert data into table.
	 * @param preparedSql Prepared sql string, it will be prepared sql, for example:
	 * 					  "insert into ce_merchant(type_id,game_id,player_id,merchant_id) values(?,?,?,?)".
	 * @param data 		  All variables are in preparedSql, and they are ordered by their position.
	 * @param conn		  Connection which has been created.
	 * @return		      Number of affected rows.
	 * @throws SQLException
	 */
	public static int insert(String preparedSql, Vector data, Connection conn) throws SQLException{
		PreparedStatement ps = null;

		log.debug("Excute SQL: " + preparedSql);
		try{
			// Element i of data binds to parameter i+1 because JDBC parameters start at 1. A null
			// data binds nothing. The statement is closed in finally, but the connection stays
			// open for the caller to commit or close.
			ps = conn.prepareStatement(preparedSql);
			if (data != null){
				for (int i = 0; i < data.size(); i++){
					ps.setObject(i + 1, data.get(i));
				}
			}	
			int result = ps.executeUpdate();
			return result;
		}
		catch (SQLException e){
			// The error is logged and then rethrown unchanged.
			log.error(e.toString());
			throw e;
		}
		finally{
			if (ps != null){
				ps.close();
			}
		}
	}

	/**
	 * Update data of table.
	 * @param preparedSql Prepared sql string, it will be prepared sql, for example:
	 * 					  "update ce_merchant set game_id=?,player_id=? where merchant_id=?".
	 * @param data 		  All variables are in preparedSql, and they are ordered by their position.
	 * @param conn		  Connection which has been created.
	 * @return		      Number of affected rows.
	 * @throws SQLException
	 */
	public static int update(String preparedSql, Vector data, Connection conn) throws SQLException{
		PreparedStatement ps = null;

		log.debug("Excute SQL: " + preparedSql);
		try{
			// The binding rule is the same as in insert: element i goes to parameter i+1.
			ps = conn.prepareStatement(preparedSql);
			if (data != null){
				for (int i = 0; i < data.size(); i++){
					ps.setObject(i + 1, data.get(i));
				}
			}
			int result = ps.executeUpdate();
			return result;
		}
		catch (SQLException e){
			log.error(e.toString());
			throw e;
		}
		finally{
			if (ps != null){
				ps.close();
			}
		}
	}

	/**
	 * Query data from database.
	 * @param preparedSql Prepared sql string, it will be prepared sql, for example:
	 * 					  "select game_id,player_id from ce_merchant where merchant_id=?"
	 * @param data 		  All variables are in preparedSql, and they are ordered by their position.
	 * @param conn		  Connection which has been created.
	 * @return		      Returns data which is selected, it is a Vector instance, the contents are
	 * 					  Hashtable which store selected data. The key is the upper-cased column
	 * 					  name and the value is the column value; null values are left out.
	 */
	public static Vector query(String preparedSql, Vector data, Connection conn) throws SQLException{
		Vector result = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;

		log.debug("Excute SQL: " + preparedSql);
		try {
			ps = conn.prepareStatement(preparedSql);
			if (data != null){
				for (int i = 0; i < data.size(); i++){
					ps.setObject(i + 1, data.get(i));
				}
			}			
			rs = ps.executeQuery();
			ResultSetMetaData rsMeta = rs.getMetaData(); // Metadata of the selected columns
			while (rs.next()){
				Hashtable row = new Hashtable();
				// Column index is begined from 1.
				for (int i = 1; i <= rsMeta.getColumnCount(); i++){
					String columnName = rsMeta.getColumnName(i);
					// Values are read by column name. If two columns share a name, JDBC returns
					// the first match, and both end up under one key.
					Object obj = rs.getObject(columnName);
					if (obj != null){
						row.put(columnName.toUpperCase(), obj);
					}
				}
				// Rows are added in result order. A query with no rows returns an empty Vector,
				// not null.
				result.add(row);
			}
		}
		catch (SQLException e){
			log.error(e.toString());
			throw e;
		}
		finally{
			if (ps != null){
				ps.close();
			}
			if (rs != null){
				rs.close();
			}
		}
		return result;
	}
}
