/*
 * Holds one subsystem record: an int system number, a long code, a name, a description, a status
 * and a set of plain strings for a JDBC driver, tables, fields, prefixes, a schema and a hassubsys
 * flag. Every member is a bare getter or setter, and nothing is validated, so any string, null
 * included, is accepted as given.
 */
package com.portal.db.vo;

public class Ce_SubSys extends InVO {
	
	protected int sysno;
	/**
	 * code is a long, unlike the int sysno, so values above 2147483647 fit here without overflow.
	 */
	protected long code;
	protected String name;
	protected String describle;
	/**
	 * These strings are only stored and returned; this class neither checks their format nor
	 * combines them, so any consistency between the table, field and schema values is up to the
	 * caller.
	 */
	protected String jdbc_driver;
	protected String account_table;
	protected String point_field;
	protected String start_date_field;
	protected String end_date_field;
	protected String status;
	protected String tablepre;
	protected String tcodepre;
	protected String login_field;
	protected String schema_name;
	protected String hassubsys;
	
	public Ce_SubSys() {
	}
	public String getStart_date_field() {
		return start_date_field;
	}
	public String getName() {
		return name;
	}
	public String getDescrible() {
		return describle;
	}
	public String getStatus() {
		return status;
	}
	public String getPoint_field() {
		return point_field;
	}
	/**
	 * This getter and setSysno override InVO's accessors, so on a Ce_SubSys they use the sysno
	 * declared here and leave InVO's field of the same name at whatever it held.
	 */
	public int getSysno() {
		return sysno;
	}
	
	public String getTablepre() {
		return tablepre;
	}
	public String getLogin_field() {
		return login_field;
	}
	public String getEnd_date_field() {
		return end_date_field;
	}
	public String getAccount_table() {
		return account_table;
	}
	public long getCode() {
		return code;
	}
	public void setJdbc_driver(String jdbc_driver) {
		this.jdbc_driver = jdbc_driver;
	}
	public void setStart_date_field(String start_date_field) {
		this.start_date_field = start_date_field;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescrible(String describle) {
		this.describle = describle;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setPoint_field(String point_field) {
		this.point_field = point_field;
	}
	public void setSysno(int sysno) {
		this.sysno = sysno;
	}
	
	public void setTablepre(String tablepre) {
		this.tablepre = tablepre;
	}
	public void setLogin_field(String login_field) {
		this.login_field = login_field;
	}
	public void setEnd_date_field(String end_date_field) {
		this.end_date_field = end_date_field;
	}
	public void setAccount_table(String account_table) {
		this.account_table = account_table;
	}
	public void setCode(long code) {
		this.code = code;
	}
	public void setSchema_name(String schema_name) {
		this.schema_name = schema_name;
	}
	public void setTcodepre(String tcodepre) {
		this.tcodepre = tcodepre;
	}
	public void setHassubsys(String hassubsys) {
		this.hassubsys = hassubsys;
	}
	public String getJdbc_driver() {
		return jdbc_driver;
	}
	public String getSchema_name() {
		return schema_name;
	}
	public String getTcodepre() {
		return tcodepre;
	}
	public String getHassubsys() {
		return hassubsys;
	}
	
	
}
