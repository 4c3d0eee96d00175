/*
 * Holds one middleware entry from the config file together with its runtime state. readXml fills
 * the config fields. EJBProxy reads hostName and the connection fields to choose and reach a
 * server. After each attempt EJBProxy writes isUsed, isDirty and status: true, false and 1 on
 * success, or false, true and -1 on failure.
 */
package com.portal.utils.proxy;

public class WebMidParameterVO {
	/**
	 * EJBProxy compares it exactly, case included, with "primary" and "backup"; an entry with any
	 * other value is never chosen.
	 */
	private String hostName;//主机名
	private String isPrimary;//是否主机
	private String hostAddress;//WEB主机IP
	private String midName;//中间件名称
	private String midAddress;//中间件主机IP
	/**
	 * Kept as text and put into the t3 URL unchanged.
	 */
	private String midPort;//中间件端口
	private String midUser;//中间件系统用户
	private String midPwd;//中间件系统密码
	private int midTimeOut;//中间件超时报警时间
	/**
	 * Parsed with Integer.parseInt in readXml, so the config value must be an integer.
	 */
	private int midWaitTime;
	private String midAdminMobile;//中间件MIS管理员手机
	private boolean isUsed = false;//是否使用，在创建此VO时，此标志为否
	private boolean isDirty = false;//是否已无效
	private int status = 0;//中间件状态0:初始,1:可用,-1:不可用
	public String getMidUser() {
		return midUser;
	}
	public int getMidWaitTime() {
		return midWaitTime;
	}
	public String getMidAdminMobile() {
		return midAdminMobile;
	}
	public String getMidName() {
		return midName;
	}
	public String getMidAddress() {
		return midAddress;
	}
	public String getHostAddress() {
		return hostAddress;
	}
	public String getMidPort() {
		return midPort;
	}
	public String getMidPwd() {
		return midPwd;
	}
	public String getHostName() {
		return hostName;
	}
	public void setMidTimeOut(int midTimeOut) {
		this.midTimeOut = midTimeOut;
	}
	public void setMidUser(String midUser) {
		this.midUser = midUser;
	}
	public void setMidWaitTime(int midWaitTime) {
		this.midWaitTime = midWaitTime;
	}
	public void setMidAdminMobile(String midAdminMobile) {
		this.midAdminMobile = midAdminMobile;
	}
	public void setMidName(String midName) {
		this.midName = midName;
	}
	public void setMidAddress(String midAddress) {
		this.midAddress = midAddress;
	}
	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}
	public void setMidPort(String midPort) {
		this.midPort = midPort;
	}
	public void setMidPwd(String midPwd) {
		this.midPwd = midPwd;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public void setIsPrimary(String isPrimary) {
		this.isPrimary = isPrimary;
	}
	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}
	public void setIsDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getMidTimeOut() {
		return midTimeOut;
	}
	public String getIsPrimary() {
		return isPrimary;
	}
	public boolean getIsUsed() {
		return isUsed;
	}
	public boolean getIsDirty() {
		return isDirty;
	}
	public int getStatus() {
		return status;
	}
}
