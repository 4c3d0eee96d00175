/*
 * Reads the start-up parameter file once and keeps it as a map from parameter name to text. The
 * private constructor parses the XML with JDOM, and each direct child of the root element becomes
 * one entry, keyed by its element name with its trimmed text as value; deeper nesting is not
 * walked. getInstance builds the single reader on its first call, so the file is read only then,
 * and getInitParameterMap hands out that same map. The public strings are the keys looked up in
 * it.
 */
package com.portal.utils.deploy;

import com.portal.utils.msg.LogM;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * <p>读取系统初始化参数文件，每个子元素的名称和文本为一个参数。</p>
 *
 * @see InitParamManager
 */
public final class ConfigXMLReader {
    public static final String WL_INIT_FACTORY = "WL_INIT_FACTORY";
    public static final String WL_URL = "WL_URL";
    public static final String WL_USERNAME = "WL_USERNAME";
    public static final String WL_PASSWORD = "WL_PASSWORD";
    public static final String MODUE_NAME_DEFAULT = "MODUE_NAME_DEFAULT";
    public static final String MODUE_NAME_ACTIVITY = "MODUE_NAME_ACTIVITY";
    public static final String MODUE_NAME_PORTAL = "MODUE_NAME_PORTAL";
    public static final String MODUE_NAME_CUSTOMER = "MODUE_NAME_CUSTOMER";
    public static final String MODUE_NAME_AUTH = "MODUE_NAME_AUTH";
    public static final String MODUE_NAME_BANK = "MODUE_NAME_BANK";
    public static final String DATASOURCE_USER = "DATASOURCE_USER";
    public static final String DATASOURCE_BILL = "DATASOURCE_BILL";
    public static final String DATASOURCE_VC = "DATASOURCE_VC";
    public static final String MAIL_HOST = "MAIL_HOST";

    private static Logger log = LogM.getLogger(ConfigXMLReader.class);
    private static ConfigXMLReader instance = null;
    private HashMap initParameterMap = new HashMap();

    private ConfigXMLReader() {
        try {
            SAXBuilder builder = new SAXBuilder();
            //不解析外部实体
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document doc = builder.build(new File(ConfigConstants.INIT_PARAM_FILE));
            for (Iterator it = doc.getRootElement().getChildren().iterator(); it.hasNext();) {
                Element param = (Element) it.next();
                // A repeated element name replaces the earlier entry, so the last one in the file
                // wins.
                initParameterMap.put(param.getName(), param.getTextTrim());
            }
        } catch (Exception ex) {
            log.error(ex);
        }
    }

    public static ConfigXMLReader getInstance() {
        if (instance == null) {
            instance = new ConfigXMLReader();
        }
        return instance;
    }

    public HashMap getInitParameterMap() {
        return initParameterMap;
    }
}
