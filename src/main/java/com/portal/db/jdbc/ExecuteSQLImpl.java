/*
 * Fills PreparedStatement parameters, picking a typed setter from each value's runtime class and
 * binding array position i to parameter i+1. The map form walks columnKeys in order and looks each
 * key up in the map, while the array form binds every element. Both return the statement they were
 * given and turn any failure into ExecuteSQLException after logging it.
 */
package com.portal.db.jdbc;

import com.portal.exceptions.ExecuteSQLException;
import com.portal.utils.msg.LogM;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ExecuteSQLImpl implements ExecuteSQL {
	private Logger log = LogM.getLogger(ExecuteSQLImpl.class);

	public PreparedStatement setStatement(PreparedStatement pstmt,
			String[] columnKeys, Map keyValue) throws ExecuteSQLException {
		Object value = null;
		// Key order sets parameter order: columnKeys {"A","B"} binds the value of A to parameter 1
		// and B to parameter 2.
		for (int i = 0; i < columnKeys.length; i++) {
			value = keyValue.get(columnKeys[i]);
			log.debug("setStatement===" + i + ":" + columnKeys[i] + "="
					+ value);
			// A null or missing map value is skipped, leaving that parameter unbound.
			if (value != null) {
				try {
					if (value instanceof BigDecimal) {
						pstmt.setBigDecimal(i + 1, (BigDecimal) value);
					} else if (value instanceof Long) {
						// The Long is rebuilt from its own string form, so the bound value equals
						// the original.
						pstmt.setLong(i + 1, Long.parseLong(value.toString()));
					} else if (value instanceof Double) {
						pstmt.setDouble(i + 1, Double.parseDouble(value
								.toString()));
					} else if (value instanceof Short) {
						pstmt.setShort(i + 1, Short.parseShort(value.toString()));
					} else if (value instanceof Float) {
						pstmt.setFloat(i + 1, Float.parseFloat(value.toString()));
					} else if (value instanceof Integer) {
						pstmt.setInt(i + 1, Integer.parseInt(value.toString()));
                    } else if (value instanceof java.sql.Date) {
                        pstmt.setDate(i + 1, (java.sql.Date) value);
                    } else if (value instanceof Time) {
                        pstmt.setTime(i + 1, (java.sql.Time) value);
                    } else if (value instanceof java.sql.Timestamp) {
                        pstmt.setTimestamp(i + 1, (java.sql.Timestamp) value);
                    } else if (value instanceof Date) {
                        // plain java.util.Date is bound as a timestamp
                        pstmt.setTimestamp(i + 1, new Timestamp(((Date) value).getTime()));
					} else if (value instanceof String) {
						pstmt.setString(i + 1, value == null ? "" : value.toString());
					} else if (value instanceof Character) {
						pstmt.setString(i + 1, value == null ? "" : value.toString());
					} else {
						// Any other type, such as Boolean or byte[], is left to setObject and the
						// driver's type mapping.
						pstmt.setObject(i + 1, value);
					}
				} catch (SQLException e) {
					log.error(e);
					// A SQLException is replaced without its cause; other exceptions are wrapped
					// with it.
					throw new ExecuteSQLException();
				} catch (Exception e) {
					log.error(e);
					throw new ExecuteSQLException(e);
				}

			}

		}
		return pstmt;
	}
	
    /**
     * Binds keyValue[i] to parameter i+1; a null array binds nothing and returns pstmt untouched.
     */
    public PreparedStatement setStatement(PreparedStatement pstmt, 
    		Object[] keyValue) throws ExecuteSQLException {
        for(int i = 0; keyValue!=null && i < keyValue.length; i++) {
            try {
				// A null element matches no instanceof test and falls through to setObject with
				// null.
				if (keyValue[i] instanceof String) {
					pstmt.setString(i+1, keyValue[i] == null ? "" : (String) keyValue[i]);
				} else if (keyValue[i] instanceof Integer) {
					pstmt.setInt(i+1, keyValue[i] == null ? 0 : ((Integer) keyValue[i]).intValue());
				} else if (keyValue[i] instanceof Float) {
					pstmt.setFloat(i+1, keyValue[i] == null ? 0 : ((Float) keyValue[i]).floatValue());
				} else if (keyValue[i] instanceof java.sql.Timestamp) {
					pstmt.setTimestamp(i+1, (Timestamp)keyValue[i]);
				} else if (keyValue[i] instanceof java.sql.Time) {
					pstmt.setTime(i+1, (Time)keyValue[i]);
				} else if (keyValue[i] instanceof java.sql.Date) {
					pstmt.setDate(i+1, (java.sql.Date)keyValue[i]);
				} else if (keyValue[i] instanceof Double) {
					pstmt.setDouble(i+1, keyValue[i] == null ? 0d : ((Double) keyValue[i]).doubleValue());
				} else if (keyValue[i] instanceof Long) {
					pstmt.setLong(i+1, keyValue[i] == null ? 0L : ((Long) keyValue[i]).longValue());
				} else if (keyValue[i] instanceof Short) {
					pstmt.setShort(i+1, keyValue[i] == null ? 0 : ((Short) keyValue[i]).shortValue());
				} else if (keyValue[i] instanceof Character) {
					pstmt.setString(i+1, keyValue[i] == null ? "" : keyValue[i].toString());
				} else {
					pstmt.setObject(i+1, keyValue[i]);
				}				
            	
            } catch (SQLException e) {
            	log.error(e);
                // SQL errors lose their cause in the rethrow; all other exceptions keep it.
                throw new ExecuteSQLException();
            } catch (Exception e) {
            	log.error(e);
                throw new ExecuteSQLException(e);
            }
        }
        return pstmt;
    }	
}
