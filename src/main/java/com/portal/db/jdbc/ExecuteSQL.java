/*
 * Binds parameters to a PreparedStatement, either by named lookup in a map or from an ordered
 * array, returning it.
 */
package com.portal.db.jdbc;

import com.portal.exceptions.ExecuteSQLException;

import java.sql.PreparedStatement;
import java.util.Map;

public interface ExecuteSQL {
	PreparedStatement setStatement(PreparedStatement pstmt, String[] columnKeys,
			Map keyValue) throws ExecuteSQLException;
	
	PreparedStatement setStatement(PreparedStatement pstmt, Object[] keyValue)
	throws ExecuteSQLException;
}
