/*
 * Generates UPDATE text from a value object by overriding getSqlString; the constructors only pass
 * their arguments to AnalySQL. The set clause comes from getUpdateClause and the table from
 * getTableName. The row is chosen by the sequence column or, when there is none, by
 * getWhereClause.
 */
package com.portal.db.sql;

import com.portal.db.dialect.Dialect;
import com.portal.db.vo.ValueObject;
import com.portal.exceptions.AnalySQLException;

/**
 * <p>Description: UPDATE更新语句工具类.
 * 如果设定主键，的修改主键数据，将拒绝修，将会导致其他解除问题。
 * </p>
 */

public final class AnalyUpdateSQL  extends  AnalySQL{

        public String getSqlString() throws AnalySQLException {
               int len =0  ;
               String seqField  =null ;
               String seqFieldValue  =null ;
               ValueObject vo   =null ;

                // Instances built from an SQL string return it as it was written.
                if (isCreateSql) {
                      if (voColumnNames == null) {
                              getVoColumnNames();
                      }
                      len = voColumnNames.length;
                      vo   = (ValueObject)valueObject ;
                      StringBuffer buf = new StringBuffer(len * 10);
                      seqField=vo.getSequenceColumnName();
                      seqFieldValue=vo.getSequenceValue() ;
                      updateClause = super.getUpdateClause();
                      tableName    =super.getTableName( );
                      buf.append("update ").append(tableName);

                      // When every field is null or zero, the set clause is empty and the text is
                      // only "update" plus the table, with no where and no exception.
                      if (updateClause!=null&&updateClause.length()>0){
                              buf.append(" set ").append(updateClause) ;
                              // Example: table t_user, sequence column id and only name set give
                              // "update t_user set name=? where id=?".
                              if (seqField!=null&&seqField.length()>0 ) {
                                 buf.append(" where ").append(seqField).append("=?");
                              }else{
                                  whereClause=getWhereClause() ;
                                  if (whereClause!=null&&whereClause.length()>0){
                                      buf.append(" where ").append(whereClause);
                                  }else{
                                      // Without a sequence column or any where condition, the
                                      // statement would touch every row, so it throws instead.
                                      throw new AnalySQLException( "没有指定表主键列名称.");
                                  }

                               }

                        }
                      sqlString=buf.toString() ;
                      log.debug(sqlString);
               }
                return isCreateSql ? sqlString : givenSqlString ;
         }
    public AnalyUpdateSQL(Object valueObject, Dialect dialect) {
        super(valueObject, dialect);
    }


    public AnalyUpdateSQL()
     {
    }
    public AnalyUpdateSQL(String sqlString,Object valueObject,Dialect dialect) {
           super(sqlString, valueObject,dialect);
     }

}
