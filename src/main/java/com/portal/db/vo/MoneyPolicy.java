package com.portal.db.vo;

/**
 * <p>Description:The MoneyPolicy class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class MoneyPolicy extends InVO {
	/*
	 * 货币顺序号
	 */
	protected int mno;
	/*
	 * 每次操作最大账数（兑出|存入）
	 */
	protected double tr_max;
	/*
	 * 每帐日最大操作账数（兑出|存入比）
	 */
	protected double day_max;
	/*
	 * A活动|C停用|Delete删除
	 */
	protected String status;
	
	/**
	 * default constructor
	 */
	public MoneyPolicy() {
		
	}
	
	/**
	 * Both limits are double and default to 0.0 when unset, so a zero cannot be told from a
	 * missing limit.
	 */
	public double getDay_max() {
		return day_max;
	}
	public int getMno() {
		return mno;
	}
	/**
	 * status uses the codes listed on the field.
	 */
	public String getStatus() {
		return status;
	}
	public double getTr_max() {
		return tr_max;
	}
	public void setTr_max(double tr_max) {
		this.tr_max = tr_max;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setMno(int mno) {
		this.mno = mno;
	}
	public void setDay_max(double day_max) {
		this.day_max = day_max;
	}
}
