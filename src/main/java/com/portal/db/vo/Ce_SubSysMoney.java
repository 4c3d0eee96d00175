/*
 * Pairs a long money number with a status string on top of InVO's fields; they start at 0 and
 * null.
 */
package com.portal.db.vo;

public class Ce_SubSysMoney extends InVO {
	
	protected long mno;
	protected String status;
	
	public Ce_SubSysMoney() {
		
	}
	public long getMno() {
		return mno;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setMno(long mno) {
		this.mno = mno;
	}
	
	
}
