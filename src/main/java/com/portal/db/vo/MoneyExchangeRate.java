package com.portal.db.vo;

import java.sql.Timestamp;

/**
 * <p>Description:The MoneyExchangeRate class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class MoneyExchangeRate extends InVO {
	/*
	 * 兑换表顺序号
	 */
	protected long exno;
	/*
	 * 转入货币顺序号;存点数;扣款
	 */
	protected int inmno;
	/*
	 * 转出货币顺序号;兑点数;转账
	 */
	protected int outmno;
	/*
	 * 兑账比率
	 */
	protected double ratio;
	/*
	 * 生效日期
	 */
	protected Timestamp activedate;
	/*
	 * 修改日期
	 */
	protected Timestamp upddate;
	/*
	 * A活动；C停用；D删除
	 */
	protected String status;
	/*
	 * D抵扣；I存点；O兑点
	 */
	protected String type;
	/**
	 * default constructor
	 */
	public MoneyExchangeRate() {
		
	}
	/**
	 * Returns the stored Timestamp reference; caller changes alter this object.
	 */
	public Timestamp getActivedate() {
		return activedate;
	}
	/**
	 * exno is a long here but an int in Ce_Exchange.
	 */
	public long getExno() {
		return exno;
	}
	public int getInmno() {
		return inmno;
	}
	public int getOutmno() {
		return outmno;
	}
	/**
	 * ratio is a double and defaults to 0.0 when unset.
	 */
	public double getRatio() {
		return ratio;
	}
	/**
	 * Unlike Ce_Money, status here also allows the D code.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * type holds one of the letter codes listed on the field.
	 */
	public String getType() {
		return type;
	}
	public Timestamp getUpddate() {
		return upddate;
	}
	public void setUpddate(Timestamp upddate) {
		this.upddate = upddate;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public void setOutmno(int outmno) {
		this.outmno = outmno;
	}
	public void setInmno(int inmno) {
		this.inmno = inmno;
	}
	public void setExno(long exno) {
		this.exno = exno;
	}
	public void setActivedate(Timestamp activedate) {
		this.activedate = activedate;
	}
	
}
