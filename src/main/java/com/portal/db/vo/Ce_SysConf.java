/*
 * Holds one system configuration row: a number, status, description, six long limits, and creation
 * and update timestamps. The fields have no access modifier, so any class in com.portal.db.vo can
 * read and write them directly without the setters, while subclasses in other packages cannot see
 * them.
 */
package com.portal.db.vo;

import java.sql.Timestamp;

public class Ce_SysConf extends InVO{
	
	int scno;
	String status;
	String description;
	/**
	 * The limits are longs and are not checked, so zero and negative values are stored as given;
	 * this class enforces none of them.
	 */
	long perlimit;           //*local machine CD KEY  */
	long acntlimit;	         //*local machine account number*/
	long gzlocklimit;	       //*local machine game service provider locking number*/
	long subsyslocklimit;	   //*local machine subsystem locking number*/
	long uloginlimit;	       //*local machine allow online user number*/
	long rolebindingnum;	   //*local machine game service provider character bundling number*/
	/**
	 * createdate and upddate start null, and the getters return the same mutable Timestamp object
	 * that was set, so changing that object changes this record.
	 */
	Timestamp createdate;
	Timestamp upddate;
	
	public Ce_SysConf() {

	}
	public long getAcntlimit() {
		return acntlimit;
	}
	public Timestamp getCreatedate() {
		return createdate;
	}
	public String getDescription() {
		return description;
	}
	public long getGzlocklimit() {
		return gzlocklimit;
	}
	public long getPerlimit() {
		return perlimit;
	}
	public long getRolebindingnum() {
		return rolebindingnum;
	}
	public int getScno() {
		return scno;
	}
	public String getStatus() {
		return status;
	}
	public long getSubsyslocklimit() {
		return subsyslocklimit;
	}
	public long getUloginlimit() {
		return uloginlimit;
	}
	public Timestamp getUpddate() {
		return upddate;
	}
	public void setUpddate(Timestamp upddate) {
		this.upddate = upddate;
	}
	public void setUloginlimit(long uloginlimit) {
		this.uloginlimit = uloginlimit;
	}
	public void setSubsyslocklimit(long subsyslocklimit) {
		this.subsyslocklimit = subsyslocklimit;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setScno(int scno) {
		this.scno = scno;
	}
	public void setRolebindingnum(long rolebindingnum) {
		this.rolebindingnum = rolebindingnum;
	}
	public void setPerlimit(long perlimit) {
		this.perlimit = perlimit;
	}
	public void setGzlocklimit(long gzlocklimit) {
		this.gzlocklimit = gzlocklimit;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}
	public void setAcntlimit(long acntlimit) {
		this.acntlimit = acntlimit;
	}
	
	
}
