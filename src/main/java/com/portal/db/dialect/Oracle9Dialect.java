/*
 * Oracle dialect that rewrites an insert so its sequence column gets either a preset value or the
 * sequence's nextval, and reports sequence and FOR UPDATE NOWAIT support.
 */
package com.portal.db.dialect;

import com.portal.db.vo.ValueObject;
import com.portal.utils.StringHelper;

public final class Oracle9Dialect extends Dialect {
	public String getAddColumnString() {
		return "add";
	}
	
	/* (non-Javadoc)
	 * @see com.portal.db.dialect.Dialect#getInsertSQL(java.lang.String, java.lang.Object)
	 */
	public String getInsertSQL(String addSQL,Object vo) throws Exception{
		// The vo must be a ValueObject or the cast throws; without a sequence the insert comes
		// back unchanged.
		ValueObject data=(ValueObject) vo;
		String seqField=null;
		String seqFieldValue=null;
		String seqName=null;
		String spaceName=null;//表空间名称
		String sqltmp=addSQL;
		int i=0;
		if(data.getIsUsedSequence()){
			seqField=data.getSequenceColumnName();
			seqFieldValue=data.getSequenceValue();
			seqName=data.getSequenceName();
			spaceName=data.getTableSpace();
		}else{
			return addSQL;
		}
		// Columns are the first parenthesized group and values the next, e.g. "insert into T
		// (id,name) values (?,?)" with sequence S on id gives "values (S.nextval,?)".
		String field=addSQL.substring(addSQL.indexOf("(")+1,addSQL.indexOf(")"));
		addSQL=addSQL.substring(addSQL.indexOf(")")+1);//只保留value

		String value=addSQL.substring(addSQL.indexOf("(")+1,addSQL.indexOf(")"));
		String[] fields=field.split(",");
		String[] values=value.split(",");

		for(i=0;i<fields.length;i++)
		{
			// A preset value wins over nextval, and a tablespace prefixes the sequence name; only
			// the first matching column changes.
			if(fields[i].equals(seqField)){
				if(seqFieldValue!=null) {
					values[i]=seqFieldValue;
				}else if(spaceName!=null)
					values[i] = spaceName+"."+seqName+".nextval";
				else
					values[i] = seqName+".nextval";
				break;
			}
		}
		StringBuffer buf=new StringBuffer(values.length*10);
		for(i=0;i<values.length;i++)
		{
			if(i != values.length-1)
				buf.append(values[i]).append(",");
			else
				buf.append(values[i]);
		}
		// The saved full statement is used so the rebuilt list replaces the old values text.
		addSQL=StringHelper.replace(sqltmp,value,buf.toString());

		return addSQL;
	}
	
	public String getSequenceNextValString(String sequenceName) {
		return "select " + sequenceName + ".nextval from dual";
	}

	public boolean supportsForUpdateNowait(){
		return true;
	}

	public boolean supportsSequences(){
		return true;
	}

	public boolean supportsForUpdate() {
		return true;
	}

	public boolean supportsForUpdateOf() {
		return false;
	}

	public String getQuerySequencesString(){
		return "select SEQUENCE_NAME from user_sequences";
	}
}
