/*
 * Carries one exchange record: src and dest money numbers, amounts and memos, a general memo, a
 * status string, an activation timestamp and a hassubsys string, on top of the request and table
 * fields inherited from InVO. Every member is a plain accessor that checks nothing, so amounts may
 * be negative or zero and any string may be null.
 */
package com.portal.db.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;

public class Ce_Exchange extends InVO implements Serializable{

	protected int exno;
	protected int srcmno;
	protected int destmno;
	/**
	 * Amounts are doubles, so decimal values are stored approximately; for example, 0.1 plus 0.2
	 * stored here reads back as 0.30000000000000004.
	 */
	protected double srcamount;
	protected double destamount;
	protected String status;
	protected Timestamp activedate;
	protected int sysno;
	protected String memo;
	protected String srcmemo;
	protected String destmemo;
	protected String hassubsys;
	public Ce_Exchange() {
		
	}
	public Timestamp getActivedate() {
		return activedate;
	}
	public double getDestamount() {
		return destamount;
	}
	public String getDestmemo() {
		return destmemo;
	}
	public int getExno() {
		return exno;
	}
	public String getMemo() {
		return memo;
	}
	public String getSrcmemo() {
		return srcmemo;
	}
	public double getSrcamount() {
		return srcamount;
	}
	public int getSrcmno() {
		return srcmno;
	}
	public String getStatus() {
		return status;
	}
	public int getDestmno() {
		return destmno;
	}
	public String getHassubsys() {
		return hassubsys;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSrcmno(int srcmno) {
		this.srcmno = srcmno;
	}
	public void setSrcamount(double srcamount) {
		this.srcamount = srcamount;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setExno(int exno) {
		this.exno = exno;
	}
	public void setDestmno(int destmno) {
		this.destmno = destmno;
	}
	public void setDestmemo(String destmemo) {
		this.destmemo = destmemo;
	}
	public void setDestamount(double destamount) {
		this.destamount = destamount;
	}
	public void setActivedate(Timestamp activedate) {
		this.activedate = activedate;
	}
	public void setSrcmemo(String srcmemo) {
		this.srcmemo = srcmemo;
	}
	public void setHassubsys(String hassubsys) {
		this.hassubsys = hassubsys;
	}
	
	/**
	 * defaultReadObject restores only the fields declared in this class; InVO and ValueObject
	 * restore their own fields through their own private readObject methods.
	 */
	private void readObject(ObjectInputStream ois)
	  throws IOException, ClassNotFoundException {
	 	ois.defaultReadObject();
  }
	private void writeObject(ObjectOutputStream oos) throws IOException {
 		oos.defaultWriteObject(); 
	}
		
	
}
