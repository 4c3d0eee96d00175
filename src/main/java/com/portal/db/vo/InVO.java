package com.portal.db.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <p>Description:The InVO class is a infrastructure class.<br>
 * Notice that it should be implement <code>java.io.Serializable</code>
 * if the object will be trasfered in network. </p>
 * @see java.io.Serializable
 */

public class InVO extends ValueObject implements Serializable {
  /**
   * Subclasses that declare their own sysno hide this field; these accessors use this one unless
   * overridden.
   */
  protected int sysno;
  protected String moduleName;
  protected String methodName;

  /**
   * default constructor
   */
  public InVO() {
  }

  /**
   * Get module name of Request Method
   * @return moduleName <code>String</code>
   */
  public String getModuleName() {
    return moduleName;
  }

  /**
   * Set module name
   * @param moduleName <code>String</code>
   */
  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  /**
   * Set method name
   * @param methodName <code>String</code>
   */
  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }

  /**
   * Set subsystem oder No
   * @param sysno <code>int</code>
   */
  public void setSysno(int sysno) {
    this.sysno = sysno;
  }

  /**
   * Get method name of Request Method
   * @return methodName <code>String</code>
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * Get subsystem no
   * @return <code>int</code>
   */
  public int getSysno() {
    return sysno;
  }

  /**
   * write object to output stream
   *
   * @param oos
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    // Private to this class: each class in the hierarchy writes its own fields, so this covers
    // only sysno, moduleName and methodName.
    oos.defaultWriteObject();
  }

  /**
   * read object from input stream
   *
   * @param ois
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
    // Reads back the same fields, in the same order, as writeObject writes them.
    ois.defaultReadObject();
  }

}
