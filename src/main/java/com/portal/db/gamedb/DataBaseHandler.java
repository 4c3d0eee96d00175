/*
 * Builds SQL statements from a table name and HashMaps of column names to values, binds the values
 * as parameters and runs them on a connection the caller supplies. A value equal to the string
 * "sysdate" is written into the SQL as sysdate and not bound. Every method closes its own
 * PreparedStatement but never commits or closes the connection, so transaction handling stays with
 * the caller. Query methods return an ArrayList of HashMaps, one per row, keyed by an upper-cased
 * table name, a dot and the column name.
 */
package com.portal.db.gamedb;

import com.portal.utils.msg.LogM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DataBaseHandler {
	/**
	 * Only getNextSequence writes to this logger.
	 */
	private static Logger log = LogM.getLogger(DataBaseHandler.class);

	/**
	 * Gets the next sequence number.
	 * @param conn
	 * @param sequence
	 * @return
	 * @throws SQLException
	 */
	public static Long getNextSequence(Connection conn, String sequence) throws SQLException{
		PreparedStatement s = null;
		try{
			// The sequence name is trimmed and placed in the SQL text, since a sequence name
			// cannot be bound as a parameter; "from DUAL" and nextval are Oracle syntax.
			String sql = "select "+sequence.trim()+".nextval from DUAL";
			log.debug(sql);
			s = conn.prepareStatement(sql);
			ResultSet r = s.executeQuery();
			r.next();
			// The value is read from column 1 of the first row; JDBC getLong gives 0 for an SQL
			// NULL.
			Long no = new Long(r.getLong(1));
			r.close();
			return no;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	/**
	 * Inserts one row; a value of "sysdate" is written as sysdate instead of a bound parameter.
	 * @param conn
	 * @param tableName
	 * @param valueMap
	 * @return
	 * @throws SQLException
	 */
	public static int insert(Connection conn, String tableName,HashMap valueMap) throws SQLException{
		PreparedStatement s = null;
		try{
			// Stays -1 only if executeUpdate is never reached; an exception leaves the method
			// before it is returned.
			int rowCount = -1;
			StringBuffer sql = new StringBuffer("insert into "+ tableName + "(");
			Object[] values = new Object[valueMap.size()];
			// One pass over the key iterator fills both the column list and values[], so the i-th
			// column name always matches values[i] whatever order the HashMap yields.
			Iterator it = valueMap.keySet().iterator();
			for (int i = 0; i < valueMap.size(); i++){
				String name = (String)it.next();
				values[i] = valueMap.get(name);
				if (i == 0){
					sql.append(name);
				}else{
					sql.append(","+name);
				}
			}
			sql.append(") values(");
			// Example: {NAME="x", CREATED="sysdate"} iterated in that order gives "insert into
			// T(NAME,CREATED) values(?,sysdate)".
			for (int i = 0; i < values.length; i++){
				if (isSysdate(values[i])){
					if (i == 0){
						sql.append("sysdate");
					}else{
						sql.append(",sysdate");
					}
				}else{
					if (i == 0){
						sql.append("?");
					}else{
						sql.append(",?");
					}
				}
			}
			sql.append(")");
			s = conn.prepareStatement(sql.toString());
			// n counts only the "?" placeholders, so a sysdate value is skipped without shifting
			// later indexes; in the example above "x" is bound at index 1.
			int n = 1;
			for (int i = 0; i < values.length; i++){
				if (!isSysdate(values[i])){
					s.setObject(n++, values[i]);
				}
			}
			rowCount = s.executeUpdate();
			return rowCount;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	
	public static int update(Connection conn,String tableName,HashMap updateMap,HashMap conditionMap)throws SQLException{
		PreparedStatement s = null;
		try{
			int rowCount = -1;
			// With nothing to set, -1 is returned and no statement is prepared or run.
			if (updateMap == null || updateMap.isEmpty()){
				return rowCount;
			}
			StringBuffer sql = new StringBuffer("update "+ tableName+" set ");
			Object[] updateValues = new Object[updateMap.size()];
			Iterator it = updateMap.keySet().iterator();
			
			// A column name ending in "+" is followed by "?" directly instead of "=?".
			for (int i = 0; i < updateMap.size(); i++){
				String name = (String)it.next();
				updateValues[i] = updateMap.get(name);
				if (isSysdate(updateValues[i])){
					if (i == 0){
						sql.append(name+"=sysdate");
					}else{
						sql.append(","+name+"=sysdate");
					}
				}else{
					// Example: key "LEVEL=LEVEL+" gives "LEVEL=LEVEL+?", so the bound value is
					// added to the current column value.
					String op = "=?";
					if (name.endsWith("+")){
						op = "?";
					}
					if (i == 0){
						sql.append(name+op);
					}else{
						sql.append(","+name+op);
					}
				}
			}
			
			Object[] conditionValues = null;
			// A null or empty conditionMap adds no where clause, so the update applies to every
			// row of the table.
			if (conditionMap != null && !conditionMap.isEmpty()){
				sql.append(" where ");
				conditionValues = new Object[conditionMap.size()];
				it = conditionMap.keySet().iterator();
				for (int i = 0; i < conditionMap.size(); i++){
					String name = (String)it.next();
					conditionValues[i] = conditionMap.get(name);
					if (isSysdate(conditionValues[i])){
						if (i == 0){
							sql.append(name+"=sysdate");
						}else{
							sql.append(" and "+name+"=sysdate");
						}
					}else{
						if (i == 0){
							sql.append(name+"=?");
						}else{
							sql.append(" and "+name+"=?");
						}
					}
				} 
			}
			
			s = conn.prepareStatement(sql.toString());
			// Set values are bound before condition values because their placeholders come first
			// in the SQL; one counter n runs across both loops.
			int n = 1;
			for (int i = 0; i < updateValues.length; i++){
				if (!isSysdate(updateValues[i])){
					s.setObject(n++, updateValues[i]);
				}
			}
			if (conditionValues != null){
				for (int i = 0; i < conditionValues.length; i++){
					if (!isSysdate(conditionValues[i])){
						s.setObject(n++, conditionValues[i]);
					}
				}
			}
			
			rowCount = s.executeUpdate();
			return rowCount;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	/**
	 * This function don't use orderby.
	 * @param conn
	 * @param tableName
	 * @param listColumns
	 * @param conditionMap
	 * @return
	 * @throws SQLException
	 */
	public static Collection query(Connection conn,String tableName,String[] listColumns,HashMap conditionMap) throws SQLException{
		// A null orderStr means no ordering text is added.
		return query(conn,tableName,listColumns,conditionMap,null);
	}
	
	
	public static Collection queryCe(Connection conn,String tableName,String[] listColumns,HashMap conditionMap,String returnTableName,String orderStr) throws SQLException{
		PreparedStatement s = null;
		try{
			ArrayList items =new ArrayList();
			StringBuffer sql = null;
			if (listColumns != null){
				// The match is exact and case-sensitive after trimming, and the index hint refers
				// to the alias a, so tableName has to end with that alias, as in "CE_EM_TR a", for
				// the hint to take effect.
				if(tableName.trim().equals("CE_EM_TR")) {
					sql = new StringBuffer("select /*+ index(a,CE_EM_TR_DESTID_INDEX) */ ");
				}else {
					sql = new StringBuffer("select ");
				}
				for (int i = 0; i < listColumns.length; i++) {
					if (i != 0) {
						sql.append(",");
					}
					sql.append(listColumns[i]);
				}
				sql.append(" from " + tableName);
				Object[] conditionValues = null;
				if (conditionMap != null && !conditionMap.isEmpty()){
					sql.append(" where ");
					conditionValues = new Object[conditionMap.size()];
					Iterator it = conditionMap.keySet().iterator();
					for (int i = 0; i < conditionMap.size(); i++){
						String name = (String)it.next();
						conditionValues[i] = conditionMap.get(name);
						if (isSysdate(conditionValues[i])){
							if (i == 0){
								sql.append(name+"=sysdate");
							}else{
								sql.append(" and "+name+"=sysdate");
							}
						}else{
							if (i == 0){
								sql.append(name+"=?");
							}else{
								sql.append(" and "+name+"=?");
							}
						}
					} 
				}
				// orderStr is appended verbatim after the where clause, for example "order by
				// column1 desc".
				if (orderStr != null){
					sql.append(" "+orderStr);
				} 
				s = conn.prepareStatement(sql.toString());
				if (conditionValues != null){
					int n = 1;
					for (int i = 0; i < conditionValues.length; i++){
						if (!isSysdate(conditionValues[i])){
							s.setObject(n++, conditionValues[i]);
						}
					}
				}
				ResultSet r = s.executeQuery();
				
				while(r.next()) {
					HashMap map = new HashMap();
					// returnTableName, when given, replaces tableName as the key prefix, so
					// results from an aliased table can use a plain name.
					String table = tableName.toUpperCase()+".";
					if (returnTableName!=null){
						table = returnTableName.toUpperCase()+".";
					}
					for (int i = 0; i < listColumns.length; i++) {
						// Each value is read by the listed column name as given, and null values
						// are stored as null entries.
						map.put(table + listColumns[i], r.getObject(listColumns[i]));
					}
					items.add(map);
				}
				r.close();
			}
			// A null listColumns returns an empty list without preparing any statement.
			return items;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	
	
	public static Collection query(Connection conn,String tableName,String[] listColumns,HashMap conditionMap,String orderStr) throws SQLException{
		PreparedStatement s = null;
		try{
			ArrayList items =new ArrayList();
			StringBuffer sql = null;
			if (listColumns != null){
				if(tableName.trim().equals("CE_EM_TR")) {
					// Here the hint names the table itself, so it applies when no alias follows
					// the table name.
					sql = new StringBuffer("select /*+ index(CE_EM_TR,CE_EM_TR_DESTID_INDEX) */ ");
				}else {
					sql = new StringBuffer("select ");
				}
				for (int i = 0; i < listColumns.length; i++) {
					if (i != 0) {
						sql.append(",");
					}
					sql.append(listColumns[i]);
				}
				sql.append(" from " + tableName);
				Object[] conditionValues = null;
				if (conditionMap != null && !conditionMap.isEmpty()){
					sql.append(" where ");
					conditionValues = new Object[conditionMap.size()];
					Iterator it = conditionMap.keySet().iterator();
					for (int i = 0; i < conditionMap.size(); i++){
						String name = (String)it.next();
						conditionValues[i] = conditionMap.get(name);
						if (isSysdate(conditionValues[i])){
							if (i == 0){
								sql.append(name+"=sysdate");
							}else{
								sql.append(" and "+name+"=sysdate");
							}
						}else{
							if (i == 0){
								sql.append(name+"=?");
							}else{
								sql.append(" and "+name+"=?");
							}
						}
					} 
				}
				if (orderStr != null ){
					sql.append(" "+orderStr);
				} 
				s = conn.prepareStatement(sql.toString());
				if (conditionValues != null){
					int n = 1;
					for (int i = 0; i < conditionValues.length; i++){
						if (!isSysdate(conditionValues[i])){
							s.setObject(n++, conditionValues[i]);
						}
					}
				}
				ResultSet r = s.executeQuery();
				
				while(r.next()) {
					HashMap map = new HashMap();
					// Keys are the upper-cased tableName plus "." plus the column name as listed,
					// for example "CE_MERCHANT.game_id" for tableName "ce_merchant".
					String table = tableName.toUpperCase()+".";
					for (int i = 0; i < listColumns.length; i++) {
						map.put(table + listColumns[i], r.getObject(listColumns[i]));
					}
					items.add(map);
				}
				r.close();
			}
			return items;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	public static Collection query(Connection conn,String tableName,HashMap conditionMap) throws SQLException{
		// Delegates with no ordering; all columns are returned.
		return query(conn,tableName,conditionMap,null);
	}

	/**
	 * This function have orderby in parameters.
	 * orderStr like
	 * 1.order by column1 desc, column2;
	 * 2.order by column1;
	 * @param conn
	 * @param tableName
	 * @param conditionMap
	 * @param orderStr
	 * @return
	 * @throws SQLException
	 */
	public static Collection query(Connection conn,String tableName,HashMap conditionMap,String orderStr) throws SQLException{
		PreparedStatement s = null;
		try{
			ArrayList items =new ArrayList();
			// All columns are selected; their names come from the result metadata below.
			StringBuffer sql = new StringBuffer("select * ");
			sql.append(" from " + tableName);
			Object[] conditionValues = null;
			if(conditionMap!=null && !conditionMap.isEmpty()){
				sql.append(" where ");
				conditionValues = new Object[conditionMap.size()];
				Iterator it = conditionMap.keySet().iterator();
				for (int i = 0; i < conditionMap.size(); i++){
					String name = (String)it.next();
					conditionValues[i] = conditionMap.get(name);
					if (isSysdate(conditionValues[i])){
						if (i == 0){
							sql.append(name+"=sysdate");
						}else{
							sql.append(" and "+name+"=sysdate");
						}
					}else{
						if (i == 0){
							sql.append(name+"=?");
						}else{
							sql.append(" and "+name+"=?");
						}
					}
				} 
			}
			if (orderStr != null){
				sql.append(" "+orderStr);
			}
			// Writes the SQL and the connection's auto-commit setting to standard output on every
			// call.
			System.out.println("Query:"+sql.toString()+";Conn:"+conn.getAutoCommit());
			s = conn.prepareStatement(sql.toString());
			if (conditionValues != null){
				int n = 1;
				for (int i = 0; i < conditionValues.length; i++){
					if (!isSysdate(conditionValues[i])){
						s.setObject(n++, conditionValues[i]);
					}
				}
			}
			ResultSet r = s.executeQuery();
			ResultSetMetaData rm = r.getMetaData();
			int columnCount = rm.getColumnCount();
			// Column names are taken in result order, with indexes moved from JDBC's 1-based
			// positions to the 0-based array.
			String[] listColumns = new String[columnCount];
			for (int i =0;i<columnCount;i++){
				listColumns[i] = rm.getColumnName(i+1);
			}
			while(r.next()) {
				HashMap map = new HashMap();
				String table = tableName.toUpperCase()+".";
				for (int i = 0; i < listColumns.length; i++) {
					// Null column values are kept as null entries, unlike DBUtils.query, which
					// leaves them out.
					map.put(table + listColumns[i], r.getObject(listColumns[i]));
				}
				items.add(map);
			}
			r.close();
			return items;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}		
	}
	
	/**
	 * Delete specific data of a table.
	 * @param conn		   Connection which has been created.
	 * @param tableName    Table to delete from.
	 * @param conditionMap Column/value pairs joined with "and" in the where clause.
	 * @return		       Number of deleted rows.
	 * @throws SQLException
	 */
	public static int delete(Connection conn, String tableName, HashMap conditionMap)throws SQLException{
		PreparedStatement s = null;
		try{
			int rowCount = -1;
			// A null or empty conditionMap leaves no where clause, so every row of the table is
			// deleted.
			StringBuffer sql = new StringBuffer("delete from "+ tableName);
			Object[] values = null;
			if (conditionMap!=null && !conditionMap.isEmpty()){
				values = new Object[conditionMap.size()];
				Iterator it = conditionMap.keySet().iterator();
				sql.append(" where ");
				for (int i = 0; i < conditionMap.size(); i++){
					String name = (String)it.next();
					values[i] = conditionMap.get(name);
					// " and " goes before each condition after the first, so no condition needs
					// its own first-item case.
					if (i != 0){
						sql.append(" and ");
					}
					if (isSysdate(values[i])){
						sql.append(name+"=sysdate");
					}else{
						sql.append(name+"=?");
					}
				} 
			}
			s= conn.prepareStatement(sql.toString());
			// Repeats the earlier check, so values is only read when it was filled.
			if (conditionMap!=null && !conditionMap.isEmpty()){
				int n = 1;
				for (int i = 0; i < values.length; i++){
					if (!isSysdate(values[i])){
						s.setObject(n++, values[i]);
					}
				}
			}
			rowCount = s.executeUpdate();
			return rowCount;
		}
		catch (SQLException e){
			throw e;
		}
		finally{
			if (s != null){
				s.close();
			}
		}
	}
	
	/**
	 * True only for a String that equals "sysdate" after trimming, in any case, such as " SYSDATE
	 * "; any other type never matches.
	 */
	private static boolean isSysdate(Object o) {
		if (o instanceof String){
			if (o != null && ((String)o).toLowerCase().trim().equals("sysdate")){
				return true;
			}
		}
		return false;
	}
}
