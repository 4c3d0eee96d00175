/*
 * Copies start-up parameters into static final strings when the class is first initialised,
 * through InitParamManager, some from static getters and some from its shared instance; the values
 * are fixed from then on, so later changes to the parameters are not seen here.
 */
package com.portal.utils.deploy;

/**
 * <p>系统常量，取自系统初始化参数。</p>
 *
 * @see InitParamManager
 */
public final class Constants {
    private static final InitParamManager PARAM = InitParamManager.getInstance();

    // JNDI参数
    public static final String WL_INIT_FACTORY = PARAM.getWL_INIT_FACTORY();
    public static final String WL_URL = InitParamManager.getWL_URL();
    public static final String WL_USERNAME = InitParamManager.getWL_USERNAME();
    public static final String WL_PASSWORD = InitParamManager.getWL_PASSWORD();
    //模块名称
    public static final String MODUE_NAME_DEFAULT = InitParamManager.getMODUE_NAME_DEFAULT();
    //数据源
    public static final String DATASOURCE_USER = PARAM.getDATASOURCE_USER();
    public static final String DATASOURCE_BILL = PARAM.getDATASOURCE_BILL();
    public static final String DATASOURCE_VC = PARAM.getDATASOURCE_VC();
    //邮件服务器地址
    public static final String SMTP_HOST = InitParamManager.getMAIL_HOST();

    private Constants() {
    }
}
