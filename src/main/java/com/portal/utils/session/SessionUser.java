/*
 * Serializable holder for one user's data: the numeric keys uno, sysno and idno, text flags and
 * status codes, contact details, question and answer pairs, and password text. Every field is
 * private and has a plain getter and setter that store or return the value exactly as given, with
 * no checks and no copying. Because no field is transient, all of them, pwd and the answers
 * included, go into the serialized form of an instance.
 */
package com.portal.utils.session;

import java.io.Serializable;

/**
 * <p>Title: portal</p>
 *
 */
public class SessionUser implements Serializable {
	private String userid;
	/**
	 * Until a setter runs, uno, sysno, ssnType and idno hold Java's default of 0, and the String
	 * fields hold null.
	 */
	private long uno;
	private int sysno;
	/**
	 * Starts false and changes only through setIsQuickReg. Its getter is named isIsQuickReg, so
	 * bean introspection sees a boolean property called isQuickReg.
	 */
	private boolean isQuickReg = false;
	// 可修改性标志：快速注册 Y；普通注册或转正 N
	private String infoModifiable; // 个人资料是否可执行修改
	private String pwdModifiable; // 密码是否可执行修改
	/* 记录当前登录帐号是否为映射帐号、沉默帐号，(沉默帐号)在安全区(新增、锁定、解锁)个性密码和安全区融合 */
	private String zoneLockAble;
	private String gtno;

	/**
	 * Stored as passed in; this class does no hashing or masking of it, and neither of answer1 or
	 * answer2.
	 */
	private String pwd;
	private String sex;
	private String uType;
	private int ssnType;
	private String ssn;
	private String email;
	private String mobile;
	private String uStatus;
	private String nickName;
	private String certStatus;
	private String safeCode;
	private String realName;
	private String msgStatus;
	private String quest1;
	private String quest2;
	private String answer1;
	private String answer2;
	/**
	 * A single String, separate from the int sysno. The class never parses or splits it, and it is
	 * not kept in step with sysno.
	 */
	private String sysnoArr;
	private String idCard;
	private String uname;
	private String idCardStatus;
	private long idno;

	public int getSysno() {
		return sysno;
	}

	public long getUno() {
		return uno;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setSysno(int sysno) {
		this.sysno = sysno;
	}

	public void setUno(long uno) {
		this.uno = uno;
	}

	public void setIsQuickReg(boolean isQuickReg) {
		this.isQuickReg = isQuickReg;
	}

	public void setZoneLockAble(String zoneLockAble) {
		this.zoneLockAble = zoneLockAble;
	}

	public void setPwdModifiable(String pwdModifiable) {
		this.pwdModifiable = pwdModifiable;
	}

	public void setInfoModifiable(String infoModifiable) {
		this.infoModifiable = infoModifiable;
	}

	public void setGtno(String gtno) {
		this.gtno = gtno;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUType(String uType) {
		this.uType = uType;
	}

	public void setSsnType(int ssnType) {
		this.ssnType = ssnType;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUStatus(String uStatus) {
		this.uStatus = uStatus;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public void setSafeCode(String safeCode) {
		this.safeCode = safeCode;
	}

	/**
	 * setRealName
	 * 
	 * @param realName
	 *            String
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setQuest1(String quest1) {
		this.quest1 = quest1;
	}

	public void setQuest2(String quest2) {
		this.quest2 = quest2;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setIdCardStatus(String idCardStatus) {
		this.idCardStatus = idCardStatus;
	}

	public void setIdno(long idno) {
		this.idno = idno;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}

	public void setSysnoArr(String sysnoArr) {
		this.sysnoArr = sysnoArr;
	}

	public String getUserid() {
		return this.userid;
	}

	/**
	 * The getter name follows the bean "is" prefix for the property isQuickReg, so tools that bind
	 * it by name expect this exact spelling.
	 */
	public boolean isIsQuickReg() {
		return this.isQuickReg;
	}

	public String getZoneLockAble() {
		return this.zoneLockAble;
	}

	public String getPwdModifiable() {
		return this.pwdModifiable;
	}

	public String getInfoModifiable() {
		return this.infoModifiable;
	}

	public String getGtno() {
		return this.gtno;
	}

	/**
	 * getPwd
	 * 
	 * @return String
	 */

	public String getPwd() {
		return this.pwd;
	}

	public String getSex() {
		return this.sex;
	}

	/**
	 * getUType
	 * 
	 * @return String
	 */

	public String getUType() {
		return this.uType;
	}

	/**
	 * getSsnType
	 * 
	 * @return int
	 */

	public int getSsnType() {
		return this.ssnType;
	}

	public String getSsn() {
		return this.ssn;
	}

	public String getEmail() {
		return this.email;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getUStatus() {
		return this.uStatus;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getCertStatus() {
		return this.certStatus;
	}

	public String getSafeCode() {
		return this.safeCode;
	}

	/**
	 * getRealName
	 * 
	 * @return String
	 */

	public String getRealName() {
		return this.realName;
	}

	public String getQuest1() {
		return this.quest1;
	}

	public String getQuest2() {
		return this.quest2;
	}

	public String getAnswer1() {
		return this.answer1;
	}

	public String getAnswer2() {
		return this.answer2;
	}

	public String getIdCard() {
		return this.idCard;
	}

	public String getUname() {
		return this.uname;
	}

	public String getIdCardStatus() {
		return this.idCardStatus;
	}

	public long getIdno() {
		return this.idno;
	}

	public String getMsgStatus() {
		return this.msgStatus;
	}

	public String getSysnoArr() {
		return sysnoArr;
	}

	/**
	 * SessionUser
	 */
	public SessionUser() {

		try {

			// Any exception is only printed, not rethrown, so construction always completes.
			jbInit();

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	/**
	 * The body is empty, so the catch block in the constructor never runs.
	 */
	private void jbInit() throws Exception {
	}
}
