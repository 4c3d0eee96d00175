/*
 * Loads a fixed set of initialization parameters once, from the map returned by
 * ConfigXMLReader.getInstance().getInitParameterMap(), and exposes them through getters. The first
 * call to getInstance() runs the private constructor, which copies each map entry into a static
 * field through its setter. Every field is static, so a setter called on any reference changes the
 * value that all callers see. The static getters return null until getInstance() has run at least
 * once. Parameters absent from the map stay null.
 */
package com.portal.utils.deploy;

import java.util.HashMap;

/**
 * <p>系统初始化参数获取类。</p>
 *
 * @see  ConfigXMLReader
 *
 */
public final class InitParamManager {
    /**
     * Each lookup uses a key constant from ConfigXMLReader and casts the value to String. A
     * missing key yields null. A value of another type throws ClassCastException, which leaves the
     * later parameters unset and leaves no instance cached.
     */
    private InitParamManager() {
        super();
        HashMap _paramHash = ConfigXMLReader.getInstance().getInitParameterMap();

        setWL_INIT_FACTORY((String) _paramHash.get(ConfigXMLReader.WL_INIT_FACTORY));
        setWL_URL((String) _paramHash.get(ConfigXMLReader.WL_URL));
        setWL_USERNAME((String) _paramHash.get(ConfigXMLReader.WL_USERNAME));
        setWL_PASSWORD
                ((String) _paramHash.get(ConfigXMLReader.WL_PASSWORD));
        setMODUE_NAME_DEFAULT((String)_paramHash
                              .get(ConfigXMLReader.MODUE_NAME_DEFAULT));
        setMODUE_NAME_ACTIVITY((String)
                               _paramHash.get(ConfigXMLReader.MODUE_NAME_ACTIVITY));
        setMODUE_NAME_PORTAL(
                (String) _paramHash.get(ConfigXMLReader.MODUE_NAME_PORTAL));
        setMODUE_NAME_CUSTOMER((String)
                               _paramHash.get
                               (ConfigXMLReader.MODUE_NAME_CUSTOMER));
        setMODUE_NAME_AUTH((String)
                           _paramHash.get(ConfigXMLReader.MODUE_NAME_AUTH));
        setMODUE_NAME_BANK((String)
                           _paramHash.get(ConfigXMLReader.MODUE_NAME_BANK));
        setDATASOURCE_USER((String)
                           _paramHash.get
                           (ConfigXMLReader.DATASOURCE_USER));
        setDATASOURCE_BILL((String)
                           _paramHash.get(ConfigXMLReader.DATASOURCE_BILL));
        setDATASOURCE_VC((String)
                         _paramHash.get(ConfigXMLReader.DATASOURCE_VC));
        setMAIL_HOST((String)
                     _paramHash.get(ConfigXMLReader.MAIL_HOST));

    }

    /**
     * Creates the instance lazily. The first call reads the configuration map; later calls return
     * the cached instance without reading it again, so changes made to the map afterwards are not
     * reflected here.
     */
    public static InitParamManager getInstance() {
        if (instanceM == null) {
            instanceM = new InitParamManager();
        }
        return instanceM;
    }

    /**
     * 用户模块数据源
     * @return String
     */
    public String getDATASOURCE_USER() {
        return DATASOURCE_USER;
    }

    /**
     * Writes the shared static field, not per-instance state, so the new value is returned by
     * every later getter call on any reference.
     */
    public void setDATASOURCE_USER(String DATASOURCE_USER) {
        InitParamManager.DATASOURCE_USER = DATASOURCE_USER;
    }

    /**
     * 帐务模块数据源
     * @return String
     */
    public String getDATASOURCE_BILL() {
        return DATASOURCE_BILL;
    }

    public void setDATASOURCE_BILL(String DATASOURCE_BILL) {
        InitParamManager.DATASOURCE_BILL = DATASOURCE_BILL;
    }

    /**
     * VC模块数据源
     * @return String
     */
    public String getDATASOURCE_VC() {
        return DATASOURCE_VC;
    }

    public void setDATASOURCE_VC(String DATASOURCE_VC) {
        InitParamManager.DATASOURCE_VC = DATASOURCE_VC;
    }

    /**
     * JNDI初始上下文工厂类
     * @return String
     */
    public String getWL_INIT_FACTORY() {
        return WL_INIT_FACTORY;
    }

    public void setWL_INIT_FACTORY(String WL_INIT_FACTORY) {
        InitParamManager.WL_INIT_FACTORY = WL_INIT_FACTORY;
    }

    /**
     * This getter is static, unlike the data-source and factory getters above it, so it can be
     * called without getInstance(). Before the first getInstance() call it returns null.
     */
    public static String getWL_URL() {
        return WL_URL;
    }

    public void setWL_URL(String WL_URL) {
        InitParamManager.WL_URL = WL_URL;
    }

    /**
     * JNDI用户名
     * @return String
     */
    public static String getWL_USERNAME() {
        return WL_USERNAME;
    }

    public void setWL_USERNAME(String WL_USERNAME) {
        InitParamManager.WL_USERNAME = WL_USERNAME;
    }

    /**
     * JNDI用户密码
     * @return String
     */
    public static String getWL_PASSWORD() {
        return WL_PASSWORD;
    }

    public void setWL_PASSWORD(String WL_PASSWORD) {
        InitParamManager.WL_PASSWORD = WL_PASSWORD;
    }

    /**
     * The module-name getters are all static and follow the same rule: they return null until the
     * constructor has copied the values in.
     */
    public static String getMODUE_NAME_DEFAULT() {
        return MODUE_NAME_DEFAULT;
    }

    public void setMODUE_NAME_DEFAULT(String MODUE_NAME_DEFAULT) {
        InitParamManager.MODUE_NAME_DEFAULT = MODUE_NAME_DEFAULT;
    }

    public static String getMODUE_NAME_ACTIVITY() {
        return MODUE_NAME_ACTIVITY;
    }

    public void setMODUE_NAME_ACTIVITY(String MODUE_NAME_ACTIVITY) {
        InitParamManager.MODUE_NAME_ACTIVITY = MODUE_NAME_ACTIVITY;
    }

    public static String getMODUE_NAME_PORTAL() {
        return MODUE_NAME_PORTAL;
    }

    public void setMODUE_NAME_PORTAL(String MODUE_NAME_PORTAL) {
        InitParamManager.MODUE_NAME_PORTAL = MODUE_NAME_PORTAL;
    }

    public static String getMODUE_NAME_CUSTOMER() {
        return MODUE_NAME_CUSTOMER;
    }

    public void setMODUE_NAME_CUSTOMER(String MODUE_NAME_CUSTOMER) {
        InitParamManager.MODUE_NAME_CUSTOMER = MODUE_NAME_CUSTOMER;
    }

    public static String getMODUE_NAME_AUTH() {
        return MODUE_NAME_AUTH;
    }

    public void setMODUE_NAME_AUTH(String MODUE_NAME_AUTH) {
        InitParamManager.MODUE_NAME_AUTH = MODUE_NAME_AUTH;
    }

    public static String getMODUE_NAME_BANK() {
        return MODUE_NAME_BANK;
    }

    public void setMODUE_NAME_BANK(String MODUE_NAME_BANK) {
        InitParamManager.MODUE_NAME_BANK = MODUE_NAME_BANK;
    }

    public static String getMAIL_HOST(){
        return MAIL_HOST;
    }

    public void setMAIL_HOST(String MAIL_HOST) {
        InitParamManager.MAIL_HOST = MAIL_HOST;
    }


    /**
     * Stays null until getInstance() is first called. After that it is never reset, so the
     * configuration is read at most once per class loading.
     */
    private static InitParamManager instanceM = null; // 单实例

    // JNDI参数
    private static String  WL_INIT_FACTORY= null;
    /**
     * Every parameter field starts as null and is filled only by its setter, either from the
     * constructor or from a later explicit call.
     */
    private static String  WL_URL = null;
    private static String  WL_USERNAME= null;
    private static String  WL_PASSWORD = null;

    //模块名称
    private static String  MODUE_NAME_DEFAULT = null;   // 公用
    private static String  MODUE_NAME_ACTIVITY = null;  // 活动模块
    private static String  MODUE_NAME_PORTAL = null;    // 门户模块
    private static String  MODUE_NAME_CUSTOMER = null;  // 客户模块
    private static String  MODUE_NAME_AUTH = null;      // 授权管理模块
    private static String  MODUE_NAME_BANK = null;      // 银行模块
    //数据源
    private static String  DATASOURCE_USER = null;
    private static String  DATASOURCE_BILL = null;
    private static String  DATASOURCE_VC   = null;
    //邮件服务器地址
    private static String MAIL_HOST = null;




}
