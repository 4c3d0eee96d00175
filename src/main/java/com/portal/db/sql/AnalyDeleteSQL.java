package com.portal.db.sql;

import com.portal.db.dialect.Dialect;
import com.portal.db.vo.ValueObject;
import com.portal.exceptions.AnalySQLException;

/**
 * <p>Title: 删除表中记录的SQL语句</p>
 */
public final class AnalyDeleteSQL extends AnalySQL {
    
    /**
     * 构造方法
     */
    public AnalyDeleteSQL() {
    	
    }
    
    /**
     * 构造方法
     * @param valueObject :pojo对象
     * @param dialect :数据库方言
     */
    public AnalyDeleteSQL(Object valueObject,Dialect dialect) {
		super(valueObject,dialect);
	}
    
    /**
     * 构造方法
     * @param tableName :表名称
     * @param valueObject :pojo对象
     * @param dialect :数据库方言
     */
    public AnalyDeleteSQL(String tableName,Object valueObject,Dialect dialect) {
		super(tableName,valueObject,dialect);
	}
    
    /**
     * 获得删除表中记录的SQL语句
     * @return 删除表中记录的SQL语句
	 */     
    public String getSqlString()throws AnalySQLException {
    	// When isCreateSql is false, the SQL given to afreshSQL is returned as it was written.
    	if(isCreateSql){
        	if(voColumnNames==null){
        		this.getVoColumnNames();
        	}  
        	int len=this.voColumnNames.length;
    		String seqField=null;
    		// valueObject must be a ValueObject, otherwise this cast throws ClassCastException.
    		ValueObject vo=(ValueObject)valueObject;
    		seqField=vo.getSequenceColumnName();
            StringBuffer buf = new StringBuffer(len*10);
            tableName = getTableName();
            buf.append("delete from ").append(tableName);          
            // A sequence column wins over the where clause and gives one placeholder, e.g. "delete
            // from T where ID=?".
            if(seqField!=null&&seqField.length()>0){
            	buf.append(" where ").append(seqField).append("=?");
            }else{
                whereClause = getWhereClause();
                if(whereClause==null||whereClause.length()<=0){
                    // Without a sequence column or a where clause no statement is built, so a
                    // whole-table delete never comes out of here.
                    throw new AnalySQLException("没有指定表主键列名称.");
                }else{
                	buf.append(" where ").append(whereClause);
                }
            }           
            sqlString=buf.toString();
            log.debug(sqlString);
    	}
		return isCreateSql ? sqlString : givenSqlString;    	
    }    
    
}
