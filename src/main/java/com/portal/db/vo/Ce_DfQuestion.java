package com.portal.db.vo;

/**
 * <p>Description:The Ce_DfQuestion class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class Ce_DfQuestion extends InVO {
	/*
	 * 问题编号
	 */
	private int questionno;
	/*
	 * 问题内容
	 */
	private String question;
	/**
	 * default constructor
	 */
	public Ce_DfQuestion() {
	}
	/**
	 * Get question number
	 * @return questionno <code>int</code>
	 */
	public int getQuestionno(){
		return questionno;
	}
	/**
	 * Set question number
	 * @param questionno <code>int</code>
	 */
	public void setQuestionno(int questionno){
		this.questionno=questionno;
	}
	/**
	 * Get question text
	 * @return question <code>String</code>
	 */
	public String getQuestion(){
		return question;
	}
	/**
	 * Set question text
	 * @param question <code>String</code>
	 */
	public void setQuestion(String question){
		this.question=question;
	}

}
