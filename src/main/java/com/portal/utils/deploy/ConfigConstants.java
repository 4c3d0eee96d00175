package com.portal.utils.deploy;

/**
 * <p>配置文件路径，相对于应用的工作目录。</p>
 */
public interface ConfigConstants {
    /**
     * Log4J配置文件
     */
    String LOG4J_CONF_PATH = "config/log4j.properties";
    /**
     * 系统初始化参数文件，由ConfigXMLReader读取
     */
    String INIT_PARAM_FILE = "config/initParameter.xml";
    /**
     * 中间件(EJB服务器)配置文件，由InitWebMidParameter读取
     */
    String WEB_CONFIG_FILE = "config/webMidParameter.xml";
    /**
     * DES密钥文件，由DESApply生成和读取
     */
    String KEYAPPLY_CONF_PATH = "config/des.key";
}
