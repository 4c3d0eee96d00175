/*
 * Reads the middleware config file into a map from module name to a list of WebMidParameterVO, one
 * per web element. The map is read on the first getEjbModelParameterMap call and kept in a static
 * field. EJBProxy gets it through the singleton and chooses entries by hostName. Calling readXml
 * again rebuilds the map.
 */
package com.portal.utils.proxy;

import com.portal.utils.deploy.ConfigConstants;
import com.portal.utils.security.DESApply;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class InitWebMidParameter {
	private static InitWebMidParameter instance = null;
	/**
	 * Assigned only after a full build, so readers see either the old map or the complete new one.
	 */
	private static volatile HashMap ejbModelParameterMap = null;
	/**
	 * Also quoted in EJBProxy's error message when a module has no entries.
	 */
	public static String readFileName = ConfigConstants.WEB_CONFIG_FILE;
	/**
	 * Later calls return the same map object, so state that callers write into its entries is
	 * shared.
	 */
	public HashMap getEjbModelParameterMap() throws Exception{
		if(ejbModelParameterMap == null){
			readXml();
		}
		return ejbModelParameterMap;
	}
	
	public static InitWebMidParameter getInstance(){
		if(instance == null){
			instance =  new InitWebMidParameter();
		}
		return instance;
	}
	
	private InitWebMidParameter(){}
	
	/**
	 * A missing or malformed file, a value that fails to decrypt or a non-integer number throws
	 * here. The old map then stays in place, because it is replaced only at the end.
	 */
	public void readXml() throws IOException, JDOMException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, InvalidKeyException, Exception  {
		SAXBuilder builder = new SAXBuilder();
		//不解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document read_doc=builder.build(new File(readFileName));
		Element stu=read_doc.getRootElement();
		List moduleList = stu.getChildren("module");
		Element moduleElement = null;
		List webList = null;
		Element webElement = null;
		// A new map, filled before it replaces the old one, keyed by moduleName. A repeated
		// moduleName keeps only its last list.
		HashMap parameterMap = new HashMap();
		for(int i=0;i<moduleList.size();i++){
			ArrayList ejbModelParameterList = new ArrayList();
			moduleElement = (Element) moduleList.get(i);
			webList = moduleElement.getChildren("web");
			for(int j=0;j<webList.size();j++){
			WebMidParameterVO wmpVO = new WebMidParameterVO();
				webElement = (Element) webList.get(j);
				wmpVO.setHostName(webElement.getChildText("hostName"));
				// Lowercased, so "TRUE" is stored as "true".
				wmpVO.setIsPrimary(webElement.getChildText("isPrimary").toLowerCase());
				wmpVO.setHostAddress(webElement.getChildText("hostAddress"));
				wmpVO.setMidName(webElement.getChildText("midName"));
				wmpVO.setMidAddress(webElement.getChildText("midAddress"));
				wmpVO.setMidPort(webElement.getChildText("midPort"));
				// User and password are kept encrypted in the file and decrypted here, so the
				// entries hold plain values.
				wmpVO.setMidUser(DESApply.getInstance().decrypt(webElement.getChildText("midUser")));
				wmpVO.setMidPwd(DESApply.getInstance().decrypt((webElement.getChildText("midPwd"))));
				// A blank or non-numeric value throws NumberFormatException and stops the whole
				// read.
				wmpVO.setMidTimeOut(Integer.parseInt(webElement.getChildText("midTimeOut")));
				wmpVO.setMidWaitTime(Integer.parseInt(webElement.getChildText("midWaitTime")));
				wmpVO.setMidAdminMobile(webElement.getChildText("midAdminMobile"));
				ejbModelParameterList.add(wmpVO);
			}
			parameterMap.put(moduleElement.getChildText("moduleName"), ejbModelParameterList);
		}
		ejbModelParameterMap = parameterMap;
	}
}
