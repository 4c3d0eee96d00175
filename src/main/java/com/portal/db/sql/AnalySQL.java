/*
 * Builds and parses parameterised SQL for a value object, which is cast to ValueObject wherever
 * its table, where, ordering or locking settings are read. The constructor picks the mode. The
 * VO-only constructor sets isCreateSql, and getSqlString then assembles select, from, where, order
 * by and for update from the VO's declared fields and its non-null getter values. The SQL
 * constructor instead normalises the given text with afreshSQL and keeps the original for
 * execution. For such text, getSqlColumnGetMehtodNames turns the column left of each "=?" into a
 * getter name, and getVoNameValueMap calls those getters to collect the parameter values. Column
 * names, non-null names and the update clause are cached in protected fields after their first
 * computation, so every VO value must be set before the first call.
 */
package com.portal.db.sql;

import com.portal.db.dialect.Dialect;
import com.portal.db.vo.ValueObject;
import com.portal.exceptions.AnalySQLException;
import com.portal.exceptions.BeanUtilException;
import com.portal.utils.BeanUtil;
import com.portal.utils.StringHelper;
import com.portal.utils.msg.LogM;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>Description: 解析SQL语句.</p>
 *  根据VO生成SELECT语句，或解析含有"=?"占位符的SQL语句，取占位符附近字段的get方法。
 */

abstract public class AnalySQL {

   
   /**
    * Created with the AnalySQL category, so subclasses log under the same name.
    */
   protected  Logger log =LogM.getLogger( AnalySQL.class);
   protected String  tableName;     //数据库表名或视图名称,该数据库的用户对此表或视图有访问操作权限
   protected String  selectClause;  //SELECT子句
   protected String  fromClause;    //not need
   protected String  whereClause;   //WHERE子句
   protected String  orderByClause; //ORDER BY 子句
   protected String  updateClause;  //update set 子句
   protected String [] voColumnNames ;   //SQL所在的VO对应所有字段名称
   protected String [] sqlColumnNames ;  //SQL所在的VO包含所有字段或条件有赋值字段名称
   /**
    * Getter names, one per "=?" placeholder in the order they appear in the scanned SQL;
    * getVoNameValueMap calls them in this order.
    */
   protected String [] sqlColumnGetMehtodNames ;
   /**
    * Getter name to returned value, rebuilt from scratch on each getVoNameValueMap call.
    */
   protected Map        voNameValueMap ;
   protected String [] voValueIsNotNullNames ; //VO或SQL包含值不为空的字段名称
   protected Map        columns;   //组拼SQL所在的SQL语句,含有getter方法
   /**
    * Scratch count shared by getClause, getWhereClause and getVoValueIsNotNullNames; each
    * overwrites it, so it holds no meaning between calls.
    */
   protected int        length=0;  //数组长度
   protected Field []   fields ;   //VO属性
   protected Method []  methods ;  //VO对应所有方法
   protected Method     method; //从VO获取的方法

   protected String sqlString; //最终SQL语句
   protected String givenSqlString; //传入afreshSQL的原SQL语句,供执行
   protected Object valueObject;
   protected Dialect dialect;
   protected int PlaceholderNums ;

   /**
    * Set only by the VO-only constructor; it makes getSqlString generate SQL instead of returning
    * givenSqlString.
    */
   protected boolean isCreateSql=false;
   /**
    * Guards afreshSQL so that normalisation and the capture of givenSqlString happen at most once
    * per instance.
    */
   protected boolean isAfreshSQL=false ;



    /**
     *
    * 重整SQL 语句
    * @param sqlString String
    * @throws AnalySQLException
    * @return String
    * @todo 1.去掉语句前后空格符;2.标点符号(,)不能为空格符紧接;3.等号(=)两侧不能出现空格符;
    *        4.统一字符大小写。
    */
   public  String afreshSQL(String sqlString ) throws AnalySQLException {
        // Validation runs before the run-once guard, so later calls still reject null or empty
        // text.
        if (sqlString==null||sqlString.equals("")) {
             throw new AnalySQLException("非法的SQL语句,不能为null.");
        } else {
			// Normalisation runs once per instance. Later calls skip it, leave this.sqlString
			// unchanged and return their argument exactly as passed. The normalised text only
			// serves to find the getters; the SQL as passed is kept for execution.
			if (!isAfreshSQL) {
				// Captured before any rewriting; for instances built from SQL, getSqlString
				// returns exactly this text.
				givenSqlString = sqlString;

				//统一小写(不建议使用大写，可接受大小写混合写)
				sqlString = sqlString.toLowerCase();
				//去掉语句前后空格符
				sqlString = sqlString.trim();
				//去掉双空符
				while (sqlString.indexOf("  ")>=0){
				    // One replaceAll pass turns four spaces into two, so the loop repeats until no
				    // double space is left; three spaces become two, then one.
				    sqlString = sqlString.replaceAll("  ", " ");
				}
				// The getter lookup takes the token after the last space before "=?", so
				// "where(uno=?" would give the token "where(uno", which becomes the getter for
				// "where uno". With the space added, the token is "(uno", which becomes "uno".
				if (sqlString.indexOf("where(") >= 0) {
					sqlString = StringHelper.replace(sqlString, "where(",
							"where (", false);
				}
				//将运算符统一替换成等号
				if (sqlString.indexOf("+") >= 0) {
					// Every '+' in the text becomes '=', so trailing arithmetic such as "?+10"
					// reads "?=10", and the "=?" before it still marks the column.
					sqlString = sqlString.replace('+', '=');
				}
				if (sqlString.indexOf("-") >= 0) {
					// Every '-' in the text is replaced in the same way as '+'.
					sqlString = sqlString.replace('-', '=');
				}
				// Two-character operators are rewritten before the single '>' and '<'. Otherwise
				// "uno>=?" would become "uno==?", and the token before "=?" would be "uno=", which
				// reduces to an empty column.
				sqlString = sqlString.replaceAll(">=", "=");
				sqlString = sqlString.replaceAll("<=", "=");
				sqlString = sqlString.replaceAll("<>", "=");
				sqlString = sqlString.replaceAll(">", "=");
				sqlString = sqlString.replaceAll("<", "=");
				// The '!' is untouched by the earlier steps, so "a!=?" still matches here and
				// becomes "a=?".
				sqlString = sqlString.replaceAll("!=", "=");
				// After the double-space pass at most one space sits on each side of '=', so a
				// single pass turns "uno = ?" into "uno=?" and it matches the "=?" tag.
				sqlString = sqlString.replaceAll("= ", "=");
				sqlString = sqlString.replaceAll(" =", "=");
				// Removes the space before commas, so a column list such as "a ,b" reads "a,b".
				sqlString = sqlString.replaceAll(" ,", ",");
				
				isAfreshSQL = true;
				// Only the normalised text goes into the field that the no-argument
				// getSqlColumnGetMehtodNames scans.
				this.sqlString = sqlString;
			}
	   // On the first call this is the normalised text. Later calls skip the block and return
	   // their own argument.
	   return sqlString;
     }
   }

     /**
      * sql语句所含表名
     * @return String
     * @throws AnalySQLException
     */
    public String getTableName( )throws AnalySQLException{
              // The VO must be a ValueObject, or the cast throws ClassCastException; a null VO
              // fails at the next line.
              ValueObject entityBean = (ValueObject) valueObject;
              // The name is worked out again from the VO on every call, so repeated calls never
              // stack the table-space prefix. Example: table "user" and space "app" give
              // "app.user" each time.
              if (entityBean.getTableName()!=null&&!entityBean.getTableName().equals("")){
                  tableName=entityBean.getTableName();
              }else{
                  // With no table name on the VO, BeanUtil.getObjectName supplies one from the
                  // object itself.
                  tableName=BeanUtil.getObjectName(valueObject );
              }
               // With a table space set, the result is space + "." + the name worked out above.
               if (entityBean.getTableSpace()!=null&&!entityBean.getTableSpace().equals("")){
                  tableName=entityBean.getTableSpace()+"."+tableName;
              }
           return tableName ;
     }



    /**
     * 取占位符数量(此方法只针对正常运营SQL语句)
     * @param sqlString String
     * @param placeholder String 占位符
     * @throws AnalySQLException
     * @return int
     */
    public  static int  getPlaceholderNums(String sqlString,String placeholder) throws AnalySQLException{
              int rNums=0;
        // Null or empty text throws; an empty placeholder is not checked here.
        if (sqlString==null||sqlString.equals("")) {
             throw new AnalySQLException("非法的SQL语句,不能为null.");
        } else {
              // Each match cuts the text one character past its start, so overlapping matches each
              // count: "???" with "??" gives 2. "a=? and b=?" with "=?" gives 2.
              while (sqlString.indexOf(placeholder) >= 0) {
                    sqlString = sqlString.substring(sqlString
                              .indexOf(placeholder) + 1);
                    rNums++;
               }

       }
            return rNums ;
      
    }

    /**
     * 取SQL语句占位符附近get方法
    *  @param sqlString SQL语句
    *  @param tag 标志，例如"?"
    *  @param split 字符分割符,例如 " "
    *  @throws AnalySQLException
    * @return String[]
    */
   public  String[] getSqlColumnGetMehtodNames(String sqlString ,String tag,String split) throws AnalySQLException {
        if (sqlString==null||sqlString.equals("")) {
             throw new AnalySQLException("非法的SQL语句,不能为null.");
        } else {
            // The result array gets one slot per counted tag before any scanning.
            int ll=0 ,placeholderNums=getPlaceholderNums(sqlString,tag);
            sqlColumnGetMehtodNames= new String[placeholderNums];
            int fPL ,lPL,dPL  ;
            String tsql=null;
            while (placeholderNums >0 && ll<placeholderNums) {
                   try {
                        fPL = sqlString.indexOf(tag) ;
                        if (fPL>=0) {
                          // The token is taken from the last separator before the tag up to the
                          // tag. Example with "where t.uno=? and (age=?": the first pass yields
                          // "t.uno", the second yields "(age".
                          tsql = sqlString.substring(0,fPL);
                          lPL = tsql.lastIndexOf(split);
                          tsql = sqlString.substring((lPL>=0 ? lPL : 1)).trim();
                          // Drops everything up to and including this tag, so the next pass finds
                          // the following placeholder.
                          sqlString = sqlString.substring(fPL + tag.length());
                          fPL = tsql.indexOf(tag);
                          tsql = tsql.substring(0, fPL);
                          // An '=' inside the token, after its first character, means only the
                          // part after it is the column; this applies to text like "x=uno" left by
                          // operator rewriting.
                          if (tsql.indexOf("=")>0) {
                               tsql = tsql.substring(tsql.indexOf("=")+1);
                          }
                           // A table qualifier is dropped: "t.uno" becomes "uno". Only the part
                           // after the first dot is kept.
                           if (tsql.indexOf(".")>=0) {
                                 dPL = tsql.indexOf(".");
                                tsql = tsql.substring(dPL+1);
                          }
                           // Parentheses become spaces and are trimmed away below, so "(age" gives
                           // "age".
                           if (tsql.indexOf("(")>=0) {
                                tsql=tsql.replace('(',' ');
                          }
                           if (tsql.indexOf(")")>=0) {
                                tsql=tsql.replace(')',' ');
                          }
                        }else{
                            // If the tag is no longer found although it was counted, the whole
                            // call returns null instead of a partial array.
                            return null ;
                        }
                        // BeanUtil builds the getter name from the cleaned column, e.g. "uno" to
                        // its getter.
                        sqlColumnGetMehtodNames[ll] = BeanUtil.getBeanGetMethodName((tsql.trim()));
                    } catch (Exception ex) {
                        // Any failure while slicing or naming is logged and rethrown as
                        // AnalySQLException.
                        log.debug(ex);
                        throw new AnalySQLException(ex);
                    }
                    ll++ ;
             }
            return   sqlColumnGetMehtodNames;
       }
   }


    /**
     * 取SQL语句Getter methods(此方法只针对正常运营SQL语句)
     * @throws AnalySQLException
     * @return String[]
     * @todo 注意：取方法名称，VO属性名称要小写并且必须遵循Java驼峰式命名
     */
    public  String[] getSqlColumnGetMehtodNames() throws AnalySQLException {

                   int len=0;
                   // Scans this.sqlString, which holds the afreshSQL-normalised text or, after
                   // getSqlString in VO mode, the generated SQL. If neither exists, the inner null
                   // check throws.
                   String [] equal = this.getSqlColumnGetMehtodNames(sqlString,"=?"," ")  ;                             //   select * from user_ columns where uno=?
                   // A null result from the scan becomes an empty array, so callers never see null
                   // here.
                   int  la=equal!=null?equal.length:0 ;
                    String[] desS=new String[la];
                  if (equal!=null&&equal.length!=0){
                      System.arraycopy(equal,0,desS,len,equal.length);
                  }

          // Replaces the array that the inner call stored with this copy.
          this.sqlColumnGetMehtodNames=desS;
          return  desS;
  }

    /**
     * 获取VO所有属性(字段)名称
     * @throws AnalySQLException
     * @return String[]
     */
      public String [] getVoColumnNames() throws AnalySQLException {
                // Re-reads the declared fields on each call and replaces the cached names.
                this.voColumnNames=BeanUtil.getDeclaredFields(valueObject);
          return voColumnNames ;
      }

  /**
     * 获取VO所有属性(字段)名称以及它们的值
     * @return Map
     */
      public Map getColumns() throws AnalySQLException {
                return this.columns ;
      }



    /**
     * 取SQL语句
     * @throws AnalySQLException
     * @return String
     * @todo 自动增加排序说明
     */
    public String getSqlString() throws AnalySQLException {
         // Only instances built from a VO alone generate SQL. Otherwise the SQL given to the
         // constructor or afreshSQL is returned as it was written.
         if (isCreateSql) {
                // Column names are loaded once and then reused by every clause builder.
                if (voColumnNames == null) {
                    getVoColumnNames();
                }
                int len = voColumnNames.length;
                StringBuffer buf = new StringBuffer(len * 10);
                // The where clause is built before the select clause; its fallback loads
                // voValueIsNotNullNames, which later clause builders reuse.
                this.whereClause=getWhereClause();
                this.selectClause=getSelectClause();
                this.tableName=getTableName();
                this.orderByClause=this.getOrderByClause();
                buf.append("select ");
                // With no declared fields the select list is empty and " *" is written instead.
                if (selectClause.length()<=0){
                    buf.append(" *");
                }else{
                    buf.append(selectClause);
                }
                // Example: fields id and name, table t_user, only name set gives "select id,name
                // from t_user where name=?".
                buf.append(" from ").append(tableName);
                // With no condition set, no where keyword is written and every row is selected.
                if (whereClause.length() > 0) {
                    buf.append(" where ").append(whereClause);
                }
                // 自动增加排序说明
                ValueObject entityBean = (ValueObject) valueObject;
                // Ordering is added only when the VO or an earlier call supplied non-blank text.
                if (orderByClause !=null &&orderByClause.trim().length()> 0) {
                        buf.append(" order by ").append(orderByClause );
                }
                // The locking clause comes last, after the ordering.
                if(entityBean.getIsUsedUpdateFor()){
                    buf.append(" for update") ;
                }
                 // Stored so that the no-argument getSqlColumnGetMehtodNames can scan the
                 // generated text; each generated condition ends in "=?" and matches its tag.
                 sqlString = buf.toString();
                 log.debug(sqlString);
         }
         return isCreateSql ? sqlString : givenSqlString;
    }

  /**
     * 取SQL语句中名称及其值map
     * @throws AnalySQLException
     * @return Map
     * @todo 就目前在程序中，由于是单体对象，可不考虑sqlColumnGetMehtodNames中字段重复。
     *
     */
    public Map getVoNameValueMap() throws AnalySQLException {
        // 此模块是获取动态SQL(所含有占位符的SQL)中的名称及其值(备注：此时sqlColumnGetMehtodNames
        // 已经包含所有占位符附近的get方法)，例：UPDATE customer(la) SET custno=(lb)  WHERE id=(lc)
        //后台操作表参数(不含占位符)，例：UPDATE customer SET custno=id,lname="" (通过valueObjectname获取)

        if (sqlColumnGetMehtodNames == null) {
            // Getter names are scanned lazily from this.sqlString on first use and reused
            // afterwards.
            getSqlColumnGetMehtodNames();
        }
        int len = this.sqlColumnGetMehtodNames.length;
        voNameValueMap = new HashMap();
        Object oValue = null;
        for (int i = 0; i < len; i++) {
            try {
                // Each getter is invoked with no arguments on the VO.
                oValue = BeanUtil.getBeanMethodValue(valueObject,
                        sqlColumnGetMehtodNames[i],
                        null);
                // Every placeholder needs a non-null value; this exception is not a
                // BeanUtilException, so it passes through the catch below unchanged.
                if (oValue == null) {
                    throw new AnalySQLException("无效的参数值." +
                            ":" + sqlColumnGetMehtodNames[i] +
                            "=" + oValue);
                }
            } catch (BeanUtilException ex) {
                log.debug(ex);
                // Only the message of the BeanUtil failure is kept in the new exception.
                throw new AnalySQLException(ex.getMessage());

            }
            // Keyed by getter name, so a column used twice keeps one entry. The map has no order,
            // so the binding order must come from sqlColumnGetMehtodNames.
            voNameValueMap.put(sqlColumnGetMehtodNames[i], oValue);
        }
        return voNameValueMap;
     }
    /**
     * 取排序方式
     * @return String
     * @todo 为了使此库具有建议性，建议语句书写时小写。 譬如：" order by "
     *
     */
    public String getOrderByClause( ) {
        ValueObject entityBean = (ValueObject) valueObject;
        // An empty or null ordering on the VO leaves the field as it was, which is null unless set
        // earlier.
        if (entityBean.getOrderByClause()!=null&&!entityBean.getOrderByClause().equals("")){
            orderByClause=entityBean.getOrderByClause() ;
        }
        return orderByClause;
    }

    /**
     * 取VO属性(字段)中value不为空的字段
     * @throws AnalySQLException
     * @return String[]
     */
    public String[] getVoValueIsNotNullNames() throws AnalySQLException {
        // Declared field names are loaded lazily and then reused.
        if (voColumnNames==null){
               getVoColumnNames();
        }
        length = voColumnNames.length;
        // One slot per declared field; slots of unset fields stay null until the array is
        // compacted.
        voValueIsNotNullNames =new String[length] ;
        Object oValue = null;

        for (int i = 0; i < length; i++) {
          /*
           * 备注：下面字段需拥有对应的get方法
           * 否则抛出异常。
           */
          try {
            // Each field needs a getter whose name comes from the field name. Primitive fields
            // return boxed values, never null, so they are always kept here; zero values are
            // filtered later by the where and update builders.
            oValue = BeanUtil.getBeanMethodValue(valueObject,
                BeanUtil.getBeanGetMethodName(voColumnNames[i]).toString(), null);

          }
          catch (BeanUtilException ex) {
                    log.debug(ex);
                    // The failing field name is appended to the message.
                    throw   new AnalySQLException(ex.getMessage()+voColumnNames[i]);

          }
          if (oValue != null) { // 去除参数名称为null的值
                voValueIsNotNullNames[i]=voColumnNames[i];
          }
        }
        // The sparse array is handed to StringHelper.cleanNullInArray, and the result becomes the
        // cached list.
        voValueIsNotNullNames = StringHelper.cleanNullInArray(voValueIsNotNullNames);
        return voValueIsNotNullNames ;
     }


    /**
     * 取SQL语句Where子句
     * @return String
     * @todo 自动取VO中属性值不为空的字段作为条件
     *
     */
    public String getWhereClause()
        throws AnalySQLException {
        ValueObject entityBean = (ValueObject) valueObject;
        // A comma-separated name list set on the VO takes precedence over the automatic
        // conditions.
        String whereStr=entityBean.getWhereClause() ;
        StringBuffer buf = null;
        if (whereStr!=null&&whereStr.length()>0){
            // Example: "id,type" gives "id=? and type=?". A bare "," splits into no names, yields
            // an empty clause and falls through to the automatic conditions.
            String [] whereStrs=whereStr.split(",");
            length = whereStrs.length;
            buf = new StringBuffer(length * 10);
            for (int i = 0; i < length; i++) {
                buf.append(whereStrs[i]+"=?");
                if (i != length - 1) {
                    buf.append(" and ");
                }
            }
            whereClause = buf.toString();
        }else{
            whereClause=null;
        }

       // Without an explicit list, conditions are derived from the VO's current non-null values.
       if (!(whereClause!=null&&!whereClause.equals(""))){
      /**
       *   为取动态等号“=”和“>>=”,“<<=” 等, 做准备。例：
             1. select * from ce..ce_user where uno>=? and uno <?+10
             2. select * from ce..ce_user where uno=?
       **/
         if (voValueIsNotNullNames == null) {
              // The non-null name list is computed once; fields set on the VO after that are not
              // considered.
              getVoValueIsNotNullNames();
         }
         this.voValueIsNotNullNames=StringHelper.cleanNullInArray(this.voValueIsNotNullNames);
         int len = voValueIsNotNullNames.length;
          // isAddAnd, not the index, decides when " and " is written, because leading fields may
          // be skipped as zero.
          boolean isAddAnd=false;
         buf = new StringBuffer(len * 10);

         Object oValue = null;
         for (int i = 0; i < len; i++) {
            String field = voValueIsNotNullNames[i];
            if (field!=null){ //为了允许开发者自己添加Where子句条件，此子句不应该为null.
                          if (field.length()>0){
                              try {
                                   // The value is read again, so a field that still holds a value
                                   // but is now zero is skipped.
                                   oValue=BeanUtil.getBeanMethodValue( valueObject,
                                              BeanUtil.getBeanGetMethodName(field).toString(),null);
                                  if (oValue!=null){
                                      // Numeric zero counts as unset. Example: id=0, name="a",
                                      // age=5 gives "name=? and age=?".
                                      if (oValue instanceof Integer ){ // Boolean，Integer,Long,Short,Date,Number ,Character;
                                                    if( Integer.parseInt(oValue.toString())==0) {
                                                          continue;
                                                    }else {
                                                          if (i!=0){
                                                             if (isAddAnd) {
                                                                      buf.append(" and ");
                                                             }
                                                         }
                                                         isAddAnd=true;
                                                         buf.append(voValueIsNotNullNames[i]+"=?");
                                                }
                                     }else if(oValue instanceof Long  ){
                                               // Long zero is skipped the same way.
                                               if (((Long)oValue).longValue()==0) {
                                                     continue;
                                               }else {
                                                           if (i!=0){
                                                             if (isAddAnd) {
                                                                      buf.append(" and ");
                                                             }
                                                         }
                                                         isAddAnd=true;
                                                         buf.append(voValueIsNotNullNames[i]+"=?");
                                                }
                                }else if(oValue instanceof Short  ){
                                                // Short is compared through its text parsed as int;
                                                // zero is skipped.
                                                if (Integer.parseInt(oValue.toString())==0) {
                                                     continue;
                                                }else {
                                                        if (i!=0){
                                                             if (isAddAnd) {
                                                                      buf.append(" and ");
                                                             }
                                                         }
                                                         isAddAnd=true;
                                                         buf.append(voValueIsNotNullNames[i]+"=?");
                                                 }
                                 }else if(oValue instanceof BigDecimal  ){
                                               // BigDecimal is compared through longValue(); zero
                                               // is skipped.
                                               if (((BigDecimal)oValue).longValue()==0) {
                                                    continue;
                                               }else {
                                                         if (i!=0){
                                                             if (isAddAnd) {
                                                                      buf.append(" and ");
                                                             }
                                                         }
                                                         isAddAnd=true;
                                                         buf.append(voValueIsNotNullNames[i]+"=?");
                                                  }
                                  }else if(oValue instanceof Character  ){
                                           // The char default '\0' counts as unset.
                                           if (oValue.toString().equals("\0")) {
                                                    continue;
                                            }else {
                                                         if (i!=0){
                                                             if (isAddAnd) {
                                                                      buf.append(" and ");
                                                             }
                                                         }
                                                         isAddAnd=true;
                                                         buf.append(voValueIsNotNullNames[i]+"=?");
                                                }
                                 }else {
                                          // Any other type, such as String, Date or Boolean,
                                          // always becomes a condition, even an empty string or
                                          // false.
                                          if (i!=0){
                                             if (isAddAnd) {
                                                      buf.append(" and ");
                                             }
                                         }
                                         isAddAnd=true;
                                         buf.append(voValueIsNotNullNames[i]+"=?" );
                               }
                            }  
                        } catch (BeanUtilException ex) {
                                log.debug(ex);
                                // The message is extended with the field being read when BeanUtil
                                // failed.
                                throw   new AnalySQLException(ex.getMessage()+voValueIsNotNullNames[i]);
                        }
                     }
                }//end if field!=null
        } //end for
        // If every field was skipped the clause is empty, and getSqlString then writes no where
        // keyword.
        whereClause=buf.toString().trim();
      }
          log.debug("whereClause===" + whereClause);
      return whereClause;
    }



        /**
         * 取SQL语句update set 后面字段,前提是属性值不为空的字段
         * @return String
         * @todo 自动取VO中属性值不为空的字段
         */
        public String getUpdateClause()
                        throws AnalySQLException {
                       StringBuffer buf = null;
                       ValueObject entityBean = (ValueObject) valueObject;
                       // The sequence column is left out of the set list, so the key column is
                       // never assigned.
                       String seqName =entityBean.getSequenceColumnName() ;
                       // Built only while the cached clause is empty; once built, later calls
                       // reuse it unchanged.
                       if (!(updateClause != null && !updateClause.equals(""))) {
                                if (voValueIsNotNullNames==null){
                                            getVoValueIsNotNullNames();
                                }
                                this.voValueIsNotNullNames = StringHelper.cleanNullInArray(
                                        this.voValueIsNotNullNames);
                                int len = voValueIsNotNullNames.length;
                                boolean isAddAnd =false ;

                                buf = new StringBuffer(len * 10);
                                Object oValue = null;
                                for (int i = 0; i < len; i++) {
                                        String field = voValueIsNotNullNames[i];
                                        if (field != null) { //为了允许开发者自己添加Update 子句条件，此子句不应该为null.
                                                // A null sequence name matches no field, so nothing
                                                // is excluded.
                                                if (field.length() > 0 && field.equals(seqName)==false) {
                                                                try {
                                                                        oValue = BeanUtil.getBeanMethodValue(valueObject,
                                                                                BeanUtil.getBeanGetMethodName(field).toString(), null);
                                                                        if (oValue != null) {
                                                                                // The same zero rules as in getWhereClause apply,
                                                                                // with " , " as the separator. Example: id
                                                                                // (sequence)=7, name="a", qty=0 gives "name=?".
                                                                                if (oValue instanceof Integer) { // Boolean，Integer,Long,Short,Date,Number ,Character;
                                                                                        if (Integer.parseInt(oValue.toString()) == 0) {
                                                                                                continue;
                                                                                        } else {
                                                                                                if (i!=0){
                                                                                                     if (isAddAnd) {
                                                                                                       buf.append(" , ");
                                                                                                     }
                                                                                                }
                                                                                                isAddAnd =true ;
                                                                                                buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                        }
                                                                                } else if (oValue instanceof Long) {
                                                                                        if (((Long) oValue).longValue() == 0) {
                                                                                                continue;
                                                                                        } else {
                                                                                            if (i != 0) {
                                                                                               if (isAddAnd) {
                                                                                                     buf.append(" , ");
                                                                                               }
                                                                                            }
                                                                                            isAddAnd = true;
                                                                                            buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                        }
                                                                                } else if (oValue instanceof Short) {
                                                                                        if (Integer.parseInt(oValue.toString()) == 0) {
                                                                                                continue;
                                                                                        } else {
                                                                                                if (i != 0) {
                                                                                                        if (isAddAnd) {
                                                                                                                buf.append(" , ");
                                                                                                        }
                                                                                                }
                                                                                                isAddAnd = true;
                                                                                                buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                        }
                                                                                } else if (oValue instanceof BigDecimal) {
                                                                                        if (((BigDecimal) oValue).longValue() == 0) {
                                                                                                continue;
                                                                                        } else {
                                                                                                if (i != 0) {
                                                                                                        if (isAddAnd) {
                                                                                                                buf.append(" , ");
                                                                                                        }
                                                                                                }
                                                                                                isAddAnd = true;
                                                                                                buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                        }
                                                                                } else if (oValue instanceof Character) {
                                                                                        if (oValue.toString().equals("\0")) {
                                                                                                continue;
                                                                                        } else {
                                                                                                if (i != 0) {
                                                                                                        if (isAddAnd) {
                                                                                                                buf.append(" , ");
                                                                                                        }
                                                                                                }
                                                                                                isAddAnd = true;
                                                                                                buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                        }
                                                                                } else {
                                                                                        if (i != 0) {
                                                                                                if (isAddAnd) {
                                                                                                        buf.append(" , ");
                                                                                                }
                                                                                        }
                                                                                        isAddAnd = true;
                                                                                        buf.append(voValueIsNotNullNames[i] + "=?");
                                                                                }
                                                                        }
                                                                } catch (BeanUtilException ex) {
                                                                        log.debug(ex);
                                                                        throw new AnalySQLException(ex.getMessage() +
                                                                                        voValueIsNotNullNames[i]);
                                                                }
                                                        }
                                                } // end if field!=null
                                } //end for
                                // If every field is skipped, the cached clause is empty and the
                                // next call rebuilds it.
                                updateClause = buf.toString().trim();
                        }
                        log.debug("updateClause===" + updateClause);
                        return updateClause;
                }


  /**
     * 取SQL语句Select子句
     * @return String
     * @todo 自动取VO中全部字段,这样做，是为了提供查询准确性。
     *
     */
    public String getSelectClause()  throws AnalySQLException {
        if (voColumnNames==null){
              getVoColumnNames();
        }
        try {
            // The catch only rethrows the same exception.
            selectClause=getClause(voColumnNames) ;
        }catch (AnalySQLException e) {
            throw e ;
        }
        return  selectClause ;
    }

    /**
     * 取SQL语句(表)、视图的字段名称
    *  @throws AnalySQLException
    *  @return String
    */

   public String getInsertClause() throws AnalySQLException {
                 if (voValueIsNotNullNames==null){
                            getVoValueIsNotNullNames();
                  }
                    try {
                          // The insert list is written into selectClause, replacing any select
                          // list stored earlier.
                          selectClause=getClause(voValueIsNotNullNames) ;
                    }catch (AnalySQLException e) {
                        throw e ;
                     }
       return  selectClause ;
   }

     /**
      * 以逗号拼接字段名称
     * @param strs String[]
     * @throws AnalySQLException
     * @return String
     */
    private String getClause( String [ ] strs )  throws AnalySQLException{
                     // An empty array gives "". Example: {"id","name"} gives "id,name".
                     length =strs.length ;
                    StringBuffer buf = new StringBuffer(length * 10);

                    for (int i = 0; i < length; i++) {
                        if (i!=length -1){
                            buf.append(strs[i]).append(",") ;
                        }else{
                            buf.append(strs[i]);
                        }
                    }
                    log.debug("selectClause OR insertClause===" + buf.toString());
                    return  buf.toString() ;

    }

    /**
     * Neither mode flag is set; getSqlString returns null until afreshSQL is called.
     */
    public AnalySQL() {
     }



     public AnalySQL(String sqlString,Object valueObject,Dialect dialect ) {
                    try {
                            // Failures are only logged: null or empty SQL leaves givenSqlString
                            // null, and getSqlString then returns null.
                            afreshSQL(sqlString);
                    } catch (AnalySQLException ex) {
                            log.debug(ex);
                    }
                            // Set after normalisation; afreshSQL does not read the VO.
                            this.valueObject=valueObject  ;
                            this.dialect=dialect  ;
     }
    public AnalySQL( Object valueObject,Dialect dialect) {
                    // Without given SQL, getSqlString generates text from the VO.
                    isCreateSql=true ;
                    this.valueObject=valueObject ;
                    this.dialect=dialect ;
     }

    public static void main(String[] args) throws Exception {
        // afreshSQL turns this into "select * from ce.ce_user where uno=? and uno=?=10", which
        // holds two "=?" tags; both resolve to the getter for "uno".
        String sql = "select * from ce.ce_user where uno>=? and uno <?+10";
           }
}
