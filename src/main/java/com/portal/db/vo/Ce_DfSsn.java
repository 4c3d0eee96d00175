package com.portal.db.vo;

/**
 * <p>Description:The Ce_DfSsn class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class Ce_DfSsn extends InVO {
	/*
	 * SSN票号类型
	 */
	private int ssntype;
	/*
	 * 票号类型描述
	 */
	private String ssnname;
	/**
	 * default constructor
	 */
	public Ce_DfSsn() {
	}
	/**
	 * Get SSN type description
	 * @return ssnname <code>String</code>
	 */
	public String getSsnname(){
		// Serializable through InVO, so ssnname and ssntype are written along with the inherited
		// InVO and ValueObject fields.
		return ssnname;
	}
	/**
	 * Set SSN type
	 * @param ssntype <code>int</code>
	 */
	public void setSsntype(int ssntype){
		// ssntype is an int, so an unset type reads as 0.
		this.ssntype=ssntype;
	}
	/**
	 * Set SSN type description
	 * @param ssnname <code>String</code>
	 */
	public void setSsnname(String ssnname){
		this.ssnname=ssnname;
	}
	/**
	 * Get SSN type
	 * @return ssntype <code>int</code>
	 */
	public int getSsntype(){
		return  ssntype;
	}

}
