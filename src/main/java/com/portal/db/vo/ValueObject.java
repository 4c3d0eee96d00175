package com.portal.db.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>Description:The ValueObject class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class ValueObject implements Serializable {
  /**
   * These fields describe the mapped table and how its SQL is built; subclasses add only the
   * column data.
   */
  protected String pkName;
  /**
   * pkValue must be Serializable at write time, or writing throws NotSerializableException.
   */
  protected Object pkValue;
  /*
   * Table Name of this PO
   */
  protected String tableName;
  protected String tableSpace;
  protected String sequenceColumnName;
  protected String sequenceName;
  /**
   * sequenceValue is kept as a String whatever type the key column has.
   */
  protected String sequenceValue;
  protected String orderByClause;
  protected String whereClause;
  /**
   * Both flags start false, so a sequence or update mode is used only after its setter is called.
   */
  protected boolean isUsedUpdateFor = false;
  protected boolean isUsedSequence = false;

  /**
   * Default Constructor
   */
  public ValueObject() {

  }

  /**
   * get the indicator of update
   *
   * @return boolean
   */
  public boolean getIsUsedUpdateFor() {
    // The getIs prefix gives bean introspection a property named isUsedUpdateFor; renaming the
    // method changes that name.
    return isUsedUpdateFor;
  }

  /**
   * get the order by clause
   *
   * @return String
   */
  public String getOrderByClause() {
    return orderByClause;
  }

  /**
   * get the sequence value
   *
   * @return String
   */
  public String getSequenceValue() {
    return sequenceValue;
  }

  /**
   * get the table name
   *
   * @return String
   */
  public String getTableName() {
    return tableName;
  }

  /**
   * get the primary key
   *
   * @return String
   */
  public String getPkName() {
    return pkName;
  }

  /**
   * get the primary key value
   *
   * @return Object
   */
  public Object getPkValue() {
    return pkValue;
  }


  /**
   * get the sequence column
   *
   * @return String
   */
  public String getSequenceColumnName() {
    return sequenceColumnName;
  }

  /**
   * Get the indicator whether using sequence or not
   *
   * @return boolean
   */
  public boolean getIsUsedSequence() {
    return isUsedSequence;
  }


  /**
   * set the where clause
   *
   * @param whereClause
   */
  public void setWhereClause(String whereClause) {
    // Stored as given; nothing here checks the text of where or order by clauses.
    this.whereClause = whereClause;
  }

  /**
   * set the indicator of update
   *
   * @param isUsedUpdateFor
   */
  public void setIsUsedUpdateFor(boolean isUsedUpdateFor) {
    this.isUsedUpdateFor = isUsedUpdateFor;
  }

  /**
   * set the order by clause
   *
   * @param orderByClause
   */
  public void setOrderByClause(String orderByClause) {
    this.orderByClause = orderByClause;
  }

  /**
   * set the sequence value
   *
   * @param sequenceValue
   */
  public void setSequenceValue(String sequenceValue) {
    this.sequenceValue = sequenceValue;
  }

  /**
   * set the table name
   *
   * @param tableName
   */
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  /**
   * set the primary key
   *
   * @param pkName
   */
  public void setPkName(String pkName) {
    this.pkName = pkName;
  }

  /**
   * set the primary key value
   *
   * @param pkValue
   */
  public void setPkValue(Object pkValue) {
    this.pkValue = pkValue;
  }

  /**
   * set the sequence column
   *
   * @param sequenceColumnName
   */
  public void setSequenceColumnName(String sequenceColumnName) {
    this.sequenceColumnName = sequenceColumnName;
  }

  /**
   * set the indicator whether using squence column or not
   *
   * @param isUsedSequence
   */
  public void setIsUsedSequence(boolean isUsedSequence) {
    this.isUsedSequence = isUsedSequence;
  }

  /**
   * set the table space of the table which the class maps in the database
   *
   * @param tableSpace
   */
  public void setTableSpace(String tableSpace) {
    this.tableSpace = tableSpace;
  }

  /**
   * set the sequence name
   *
   * @param sequenceName
   */
  public void setSequenceName(String sequenceName) {
    this.sequenceName = sequenceName;
  }

  /**
   * get the where Clause value
   *
   * @return String
   */
  public String getWhereClause() {
    return whereClause;
  }

  /**
   * get the table space of the table which the class maps in the database
   */
  public String getTableSpace() {
    return tableSpace;
  }

  /**
   * get the sequence name
   */
  public String getSequenceName() {
    return sequenceName;
  }

  /**
   * read object from input stream
   *
   * @param ois
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    // Reads only the fields declared in this class; each subclass reads its own.
    ois.defaultReadObject();
  }

  /**
   * write object to output stream
   *
   * @param oos
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    // No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
    // removing fields makes earlier streams unreadable.
    oos.defaultWriteObject();
  }
}
