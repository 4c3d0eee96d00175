/*
 * Configures log4j once from the properties file at ConfigConstants.LOG4J_CONF_PATH and returns
 * per-class loggers.
 */
package com.portal.utils.msg;

import com.portal.utils.deploy.ConfigConstants;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p>日志管理类，用于获取某一个类的Logger</p>
 *
 */
public class LogM {
    static {
        // Runs once when the class loads, so configuration is applied before the first getLogger
        // call returns. The path is echoed to standard output.
        System.out.println("Log4J configure file path: " + ConfigConstants.LOG4J_CONF_PATH);
        PropertyConfigurator.configure(ConfigConstants.LOG4J_CONF_PATH);
    }

  /**
   * <p>根据类，获取日志Logger</p>
   * @param clazz Class 类
   * @return  Logger 日志Logger
   */
  public static Logger getLogger(Class clazz) {
      return Logger.getLogger(clazz);
  }

}
