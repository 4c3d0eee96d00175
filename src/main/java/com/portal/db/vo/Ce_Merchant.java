package com.portal.db.vo;

import java.sql.Timestamp;

/**
 * <p>Description:The Ce_Merchant class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class Ce_Merchant extends InVO{
	/*
	 * 游戏商顺序号
	 */
	protected int gzno;
	/*
	 * 游戏商标识
	 */
	protected String gzid;
	/*
	 * 所在系统顺序号
	 */
	protected int sysno;
	/*
	 * 游戏商名称
	 */
	protected String gzname;
	/*
	 * 游戏商描述
	 */
	protected String description;
	/*
	 * 游戏商所在数据库Server，su uri格式
	 */
	protected String dburi;
	/*
	 * 游戏商数据库实例名称
	 */
	protected String dbname;
	/*
	 * 游戏商数据库访问帐号
	 */
	protected String dbaccount;
	/*
	 * 游戏商数据库访问密码
	 */
	protected String dbpwd;
	/*
	 * A活动;C停用
	 */
	protected String status;
	/*
	 * Y由GZ管理技术费;N由运营商管理技术费
	 */
	protected String isptfee;
	/*
	 * Y由GZ管理短信费;N由运营商管理短信费
	 */
	protected String isppfee;
	/*
	 * Y激活;N未激活
	 */
	protected String isactive;
	/*
	 * 发布日期
	 */
	protected Timestamp feedate;
	/*
	 * 注册日期
	 */
	protected Timestamp regdate;
	/*
	 * 更新日期
	 */
	protected Timestamp upddate;
	/*
	 * 更新用户名
	 */
	protected String upduser;
	/*
	 * 更新用户IP
	 */
	protected String updip;
	/*
	 * 区域编码
	 */
	protected int regionno;
	/*
	 * 网吧标识符
	 */
	protected String netdealerid;
	/*
	 * 主机IP
	 */
	protected String dbip;
	/*
	 * 地区名称
	 */
	private String regionname;
	/*
	 * 网吧名称
	 */
	private String netdealername;
	
	/**
	 * default constructor
	 */
	public Ce_Merchant() {
		
	}
	
	/**
	 * Get game service provider account
	 * @return dbaccount <code>String</code>
	 */
	public String getDbaccount() {
		// No field here is transient, so dbaccount and dbpwd are written whenever the object is
		// serialized.
		return dbaccount;
	}
	
	/**
	 * Get game service provider database ip
	 * @return dbip <code>String</code>
	 */
	public String getDbip() {
		// dbip and dburi are both held; nothing here keeps them consistent with each other.
		return dbip;
	}
	
	/**
	 * Get game service provider database instance name
	 * @return dbname <code>String</code>
	 */
	public String getDbname() {
		return dbname;
	}
	/**
	 * Get game service provider password
	 * @return dbpwd <code>String</code>
	 */
	public String getDbpwd() {
		// Returns the stored value as is.
		return dbpwd;
	}
	/**
	 * Get game service provider description
	 * @return description <code>String</code>
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Get game service provider database uri
	 * @return dburi <code>String</code>
	 */
	public String getDburi() {
		return dburi;
	}
	/**
	 * Get game service provider feed date
	 * @return feedate <code>Timestamp</code>
	 */
	public Timestamp getFeedate() {
		// Timestamp is mutable and the stored reference is returned, so a caller changing it
		// alters this object.
		return feedate;
	}
	
	public String getGzid() {
		return gzid;
	}
	public String getGzname() {
		return gzname;
	}
	public int getGzno() {
		return gzno;
	}
	/**
	 * The Y/N flags are Strings and null when unset, so compare with "Y".equals(...) rather than
	 * calling equals on the field.
	 */
	public String getIsactive() {
		return isactive;
	}
	public String getIsppfee() {
		return isppfee;
	}
	public String getIsptfee() {
		return isptfee;
	}
	public String getNetdealerid() {
		return netdealerid;
	}
	public Timestamp getRegdate() {
		return regdate;
	}
	/**
	 * regionno is an int, so an unset region reads as 0.
	 */
	public int getRegionno() {
		return regionno;
	}
	/**
	 * Holds the single-letter codes listed on the field, not a boolean.
	 */
	public String getStatus() {
		return status;
	}
	public Timestamp getUpddate() {
		return upddate;
	}
	public String getUpdip() {
		return updip;
	}
	public String getUpduser() {
		return upduser;
	}
	
	/**
	 * Get region name
	 * @return regionname <code>String</code>
	 */
	public String getRegionname(){
		// regionname and netdealername are private, unlike the other fields, so subclasses reach
		// them only through these accessors.
		return regionname;
	}
	
	/**
	 * Get net dealer name
	 * @return netdealername <code>String</code>
	 */
	public String getNetdealername(){
		return netdealername;
	}
	
	public void setUpduser(String upduser) {
		this.upduser = upduser;
	}
	public void setUpdip(String updip) {
		this.updip = updip;
	}
	/**
	 * Keeps the caller's Timestamp reference; later changes by the caller show up here.
	 */
	public void setUpddate(Timestamp upddate) {
		this.upddate = upddate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setRegionno(int regionno) {
		this.regionno = regionno;
	}
	public void setRegdate(Timestamp regdate) {
		this.regdate = regdate;
	}
	public void setNetdealerid(String netdealerid) {
		this.netdealerid = netdealerid;
	}
	public void setIsptfee(String isptfee) {
		this.isptfee = isptfee;
	}
	public void setIsppfee(String isppfee) {
		this.isppfee = isppfee;
	}
	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}
	public void setGzno(int gzno) {
		this.gzno = gzno;
	}
	public void setGzname(String gzname) {
		this.gzname = gzname;
	}
	public void setGzid(String gzid) {
		this.gzid = gzid;
	}
	public void setFeedate(Timestamp feedate) {
		this.feedate = feedate;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDburi(String dburi) {
		this.dburi = dburi;
	}
	public void setDbpwd(String dbpwd) {
		this.dbpwd = dbpwd;
	}
	public void setDbname(String dbname) {
		this.dbname = dbname;
	}
	
	/**
	 * Set game service provider ip address
	 * @param dbip <code>String</code>
	 */
	public void setDbip(String dbip){
		this.dbip=dbip;
	}
	
	/**
	 * Set game service provider account
	 * @param dbaccount <code>String</code>
	 */
	public void setDbaccount(String dbaccount) {
		this.dbaccount = dbaccount;
	}
	
	/**
	 * Set region name
	 * @param regionname <code>String</code>
	 */
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}
	
	/**
	 * Set net dealer name
	 * @param netdealername <code>String</code>
	 */
	public void setNetdealername(String netdealername) {
		this.netdealername = netdealername;
	}
}
