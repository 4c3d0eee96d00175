/*
 * Holds one money record: a sequence number, code, name, description, status, security flag,
 * validity timestamp, type, system number and an amount. The empty constructor sets nothing, so
 * fields start at Java defaults: mno and sysno at 0, ar at 0.0, and the strings and validdate at
 * null. No accessor checks its input.
 */
package com.portal.db.vo;

import java.sql.Timestamp;

public class Ce_Money extends InVO{
	/*
	 * 货币顺序号
	 */
	protected int mno;
	/*
	 * 货币编码
	 */
	protected String code;
	/*
	 * 货币名称
	 */
	protected String name;
	/*
	 * 货币描述
	 */
	protected String describle;
	/*
	 * A活动；C停用
	 */
	protected String status;
	/*
	 * Y加密存储；N不加密存储
	 */
	protected String security;
	/*
	 * 有效期
	 */
	protected Timestamp validdate;
	/*
	 * 货币类型
	 */
	protected String type;
	/*
	 * 系统顺序号
	 */
	protected int sysno;
	/*
	 * monetary oder account receivable or cash
	 */
	protected double ar;
	
	
	
	
	/**
	 * default constructor
	 */
	public Ce_Money() {
		
	}
	public String getName() {
		return name;
	}
	public String getDescrible() {
		return describle;
	}
	public Timestamp getValiddate() {
		return validdate;
	}
	public String getStatus() {
		return status;
	}
	public String getSecurity() {
		return security;
	}
	/**
	 * getSysno and setSysno override InVO's versions, so on a Ce_Money they read and write the
	 * sysno declared here; these calls leave InVO's field of the same name untouched.
	 */
	public int getSysno() {
		return sysno;
	}
	public String getType() {
		return type;
	}
	public int getMno() {
		return mno;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescrible(String describle) {
		this.describle = describle;
	}
	public void setValiddate(Timestamp validdate) {
		this.validdate = validdate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSecurity(String security) {
		this.security = security;
	}
	public void setSysno(int sysno) {
		this.sysno = sysno;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setMno(int mno) {
		this.mno = mno;
	}
	public void setAr(double ar) {
		this.ar = ar;
	}
	
	public String getCode() {
		return code;
	}
	
	
	
	public double getAr() {
		return ar;
	}
}
