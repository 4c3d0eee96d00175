/*
 * Builds a parameterized INSERT statement for a value object, then works out from that text which
 * getter supplies each placeholder. getSqlString writes "insert into T (cols) values (?,...)" when
 * isCreateSql is set, with one ? per non-null column. In every case it then passes the text
 * through the dialect's getInsertSQL. getSqlColumnGetMehtodNames parses the sqlString field, so it
 * needs getSqlString to have run first, and it overwrites that field as it works.
 */
package com.portal.db.sql;

import com.portal.db.dialect.Dialect;
import com.portal.exceptions.AnalySQLException;
import com.portal.utils.BeanUtil;

/**
 * <p>Title: 增加SQL语句解析</p>
 */
public final class AnalyInsertSQL extends AnalySQL {
    
    /**
     * 构造方法
     */
    public AnalyInsertSQL() {
    	
    }
    
    /**
     * 构造方法
     * @param valueObject :pojo对象
     * @param dialect :数据库方言
     */
    public AnalyInsertSQL(Object valueObject,Dialect dialect) {
		super(valueObject,dialect);
	}
    
    
    /**
     * 构造方法
     * @param tableName :表名称
     * @param valueObject :pojo对象
     * @param dialect :数据库方言
     */
    public AnalyInsertSQL(String tableName,Object valueObject,Dialect dialect) {
		super(tableName,valueObject,dialect);
	}
    
    
    /**
     * 获得表增加记录的SQL语句
     * @return 表增加记录的SQL语句
	 * @throws AnalySQLException 
	 */     
    public String getSqlString() throws AnalySQLException {
    	if(isCreateSql){
            // The non-null column names are filled lazily; the SQL column list and placeholder
            // count both depend on them.
            if(voValueIsNotNullNames==null){
        		getVoValueIsNotNullNames();
        	}
        	int len=voValueIsNotNullNames.length;
            StringBuffer buf = new StringBuffer(len*10);
            selectClause = super.getInsertClause();
            tableName = super.getTableName();

            buf.append("insert into ").append(tableName);
            // With no non-null columns, the dialect supplies the column part, and the loop below
            // adds nothing, giving "values ()".
            if(len<=0){
                buf.append(dialect.getNoColumnsInsertString());
            }else{
                buf.append(" (").append(selectClause).append(")");
            }
            buf.append(" values (");
            // For three columns the loop writes "?,?,?", with no comma after the last.
            for(int i=0; i<len; i++){
                buf.append("?");
                if(i!=len-1){
                	buf.append(",");
                }
            }
            buf.append(")");
            sqlString=buf.toString();
            log.debug(sqlString);
    	}
        try {
			// This runs even when isCreateSql is false, on whatever sqlString already holds.
			sqlString=dialect.getInsertSQL(sqlString,this.valueObject);
			log.debug(sqlString);
        }catch (Exception ex) {
            throw new AnalySQLException(ex);
        }
        return sqlString;    	
    }
    
    public String[] getSqlColumnGetMehtodNames() throws AnalySQLException {
    	if (sqlString != null && !sqlString.equals("")) {
    		try{    			
				// Takes the column list between the first "(" and the first ")".
				String field=sqlString.substring(sqlString.indexOf("(")+1,sqlString.indexOf(")"));
				//预处理后面的SQL
				sqlString=sqlString.substring(sqlString.indexOf(")")+1);
				// sqlString now holds only the text after the column list, so this reads the
				// values list.
				String value=sqlString.substring(sqlString.indexOf("(")+1,sqlString.indexOf(")"));
				String fields[]=field.split(",");
				String values[]=value.split(",");
				int getterIndex=0;
				// The array is sized by the ? count in the remaining text.
				sqlColumnGetMehtodNames=new String[getPlaceholderNums(sqlString,"?")];
	    		// Value position i is paired with column position i, and only "?" entries get a
	    		// getter; for columns "a,b,c" with values "?,x,?", getters come from a and c.
	    		for(int i=0;i<values.length;i++){
	    			if(values[i].trim().equals("?")){	    				
	    				sqlColumnGetMehtodNames[getterIndex]=BeanUtil.getBeanGetMethodName(fields[i]);
	    				getterIndex++;
	    			}
	    		}
			}catch(Exception ex){
				log.debug(ex);
			     // Any parse failure, such as a missing parenthesis or more placeholders than
			     // columns, is reported with this message.
			     throw new AnalySQLException("非法的SQL语句,不能为null.");
			}
    	} else {
    		throw new AnalySQLException("非法的SQL语句,不能为null.");
    	}    	
    	return this.sqlColumnGetMehtodNames;
    }    
    
}
