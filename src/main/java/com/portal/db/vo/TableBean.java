/*
 * Carries a table name, a tablespace name and a primary key value typed as Object, and serializes
 * them with Java's default mechanism. Serialization succeeds only when pk is itself serializable;
 * otherwise writeObject throws NotSerializableException.
 */
package com.portal.db.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TableBean implements Serializable {
  private String tableName;
  private String tableSpace;
  /**
   * pk accepts any object, so callers must cast it back to the type they stored.
   */
  private Object pk;

  public Object getPk() {
    return pk;
  }

  public String getTableName() {
    return tableName;
  }

  public void setTableSpace(String tableSpace) {
    this.tableSpace = tableSpace;
  }

  public void setPk(Object pk) {
    this.pk = pk;
  }

  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getTableSpace() {
    return tableSpace;
  }

  /**
   * read object from input stream
   *
   * @param ois
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  /**
   * write object to output stream
   *
   * @param oos
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }
}
