/*
 * Adds no behaviour of its own: each constructor passes its arguments to AnalySQL, so the SELECT
 * text comes from the inherited getSqlString.
 */
package com.portal.db.sql;

import com.portal.db.dialect.Dialect;

/**
 * <p>Description: SELECT查询语句工具类</p>
 */
public final class AnalySelectSQL extends  AnalySQL {



    public AnalySelectSQL(Object valueObject, Dialect dialect) {
        super(valueObject, dialect);
    }


    public AnalySelectSQL()
     {
    }


    public AnalySelectSQL(String sqlString,Object valueObject,Dialect dialect ) {
          super(sqlString, valueObject,dialect);
    }
}
