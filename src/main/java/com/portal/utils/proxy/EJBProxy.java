/*
 * Turns a JNDI name and an optional module name into a remote EJB object. lookup loads the module
 * config map if it is not already held, then reuses a cached home for the name or builds one
 * through createEJBHome. It then calls that home's no-argument create by reflection. createEJBHome
 * connects with the module's "primary" entry, and if that step throws, createBakEJBHome tries the
 * "backup" entry; both record the outcome on the entry they used. A failure in lookup or in create
 * calls init, which drops the config map and both caches, so the next lookup rebuilds them.
 */
package com.portal.utils.proxy;

import com.portal.ejb.TESTEJB;
import com.portal.exceptions.CreateEJBException;
import com.portal.utils.deploy.Constants;
import com.portal.utils.msg.LogM;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

/**
 * Static helper that gets remote EJB objects over WebLogic JNDI. Each module's config list is
 * tried by hostName, "primary" first and then "backup". Contexts are cached by module name and
 * homes by JNDI name. lookup is synchronized, so one lookup at a time uses and clears the caches.
 */
public class EJBProxy {
	private static EJBProxy instance = null;
	private static Logger log = LogM.getLogger(EJBProxy.class);
	/**
	 * Module name to an ArrayList of WebMidParameterVO, fetched from InitWebMidParameter on the
	 * first lookup and again on the first lookup after init.
	 */
	private static HashMap parameterMap = null;//参数MAP
	/**
	 * JNDI name to narrowed EJBHome; an entry is added only after a successful lookup and narrow,
	 * so a hit skips the remote lookup.
	 */
	private static HashMap ejbHomeCacheMap = null;//CACHE EJB HOME对象
	private static HashMap ejbContextCacheMap = null;//CACHE INITIAL CONTEXT对象
	/**
	 * Only read in log messages; init turns it false and nothing sets it back to true.
	 */
	private static boolean isUsedPrimary = true;
	
	/**
	 * Nulls all three maps so the next lookup rereads the config map and rebuilds contexts and
	 * homes.
	 */
	private static void init(){
		log.debug("init is called ");
		parameterMap = null;
		ejbContextCacheMap = null;
		ejbHomeCacheMap = null;
		if(isUsedPrimary){
			isUsedPrimary = false;
		}
	}
	
	private EJBProxy() {
		log.debug("EJBProxy construct is called ");		
	}
	
	/**
	 * Returns the cached context for sysName or creates one, then stores it under sysName. It also
	 * recreates a null or empty home cache, which createEJBHome and createBakEJBHome rely on,
	 * since they put into that map right after this call.
	 */
	private static Context getInitialContext(String sysName,String midAddress,String midPort,String midUser,String midPwd) throws NamingException{
		log.debug("getInitialContext is called ");
		Context initialContext = null;
		if(ejbHomeCacheMap == null || ejbHomeCacheMap.isEmpty()){
			ejbHomeCacheMap = new HashMap();
		}
		// An empty context cache is replaced rather than searched, so in that case a new context
		// is always created.
		if(ejbContextCacheMap == null || ejbContextCacheMap.isEmpty()){
			ejbContextCacheMap = new HashMap();
		}else{
			initialContext = (Context) ejbContextCacheMap.get(sysName);
		}
		if(initialContext == null){
			initialContext = createInitialContext(midAddress,midPort,midUser,midPwd);
		}
		ejbContextCacheMap.put(sysName, initialContext);
		return initialContext;
	}
	
	private static Context createInitialContext(String midAddress,String midPort,String midUser,String midPwd) throws NamingException{
		log.debug("createInitialContext is called ");
		Properties properties = null;
		Context initialContext = null;
		// Because the context cache is replaced here, once getInitialContext stores the result
		// only the newest context stays cached, whichever module it serves.
		ejbContextCacheMap = new HashMap();
		String WLS_URL = new StringBuffer("t3://").append(midAddress).append(":").append(midPort).toString();
		log.debug(new StringBuffer("Create WebLogic InitialContext:")
		.append(WLS_URL).toString());
		log.debug(new StringBuffer("Create WebLogic User || PW:")
		.append(midUser).append("||").append("******").toString());
	    properties = new Properties();
		// The WebLogic JNDI factory authenticates with the user and password from the chosen
		// config entry.
		properties.put(Context.INITIAL_CONTEXT_FACTORY,
				"weblogic.jndi.WLInitialContextFactory");		
			properties.put(Context.PROVIDER_URL, WLS_URL);
			properties.put(Context.SECURITY_PRINCIPAL, midUser);
			properties.put(Context.SECURITY_CREDENTIALS, midPwd);
			try {				
				initialContext = new InitialContext(properties);				
			} catch (NamingException ex) {
				log.error(ex);
				throw ex;
			}
		return initialContext;
	}
	
	/**
	 * Takes the first config entry whose hostName is "primary", looks up name in that server's
	 * context, narrows the result to EJBHome and caches it under name. It is reached only from
	 * lookup.
	 */
	private static synchronized EJBHome createEJBHome(String name,
			Object[] args) throws NamingException {
		log.debug("createEJBHome is called ");
		EJBHome ejbHome = null;
		Context ctx = null;
		String midAddress = null;
		String midPort = null;
		String midUser = null;
		String midPwd = null;
		ArrayList list = null;
		String sysName = null;
		// Null args selects the default module; otherwise args[0] is the module name, so a
		// non-null args needs at least one element.
		if(args == null){
			sysName = Constants.MODUE_NAME_DEFAULT;
		}else{
			sysName = args[0].toString();
		}
		
			list = (ArrayList) parameterMap.get(sysName);
			// A module with no entries fails with a NamingException that names the config file;
			// lookup wraps it in CreateEJBException.
			if((list == null) || (list.size() <= 0)){
				throw new NamingException(InitWebMidParameter.readFileName + "中不存在针对本机的配置!");
			}
			WebMidParameterVO wmpVO = null;
			// If no entry is "primary", the connection fields stay null and wmpVO ends as the
			// list's last entry.
			for (Iterator it = list.iterator(); it.hasNext();) {
				wmpVO = (WebMidParameterVO) it.next();
				log.debug(new StringBuffer("in primary:")
						.append(wmpVO.getMidAddress()).toString());
				if(wmpVO.getHostName().equals("primary")){
					log.debug(new StringBuffer("使用primary中件间!")
				.append(isUsedPrimary).toString());
					midAddress = wmpVO.getMidAddress();
					midPort = wmpVO.getMidPort();
					midUser = wmpVO.getMidUser();
					midPwd = wmpVO.getMidPwd();
					break;
				}
			}
			
			try {
				log.debug(new StringBuffer().append("||").append(sysName)
						.append("||").append(midAddress).append("||").append(
								midPort).append("||").append(midUser).append(
								"||").append("******").toString());
				ctx = getInitialContext(sysName,midAddress,midPort,midUser,midPwd);
				log.debug(name);
				Object objRef = ctx.lookup(name);
				log.debug(objRef);
				ejbHome = (EJBHome) PortableRemoteObject.narrow(objRef,
						EJBHome.class);
				log.debug(ejbHome);
				log.debug(ejbHomeCacheMap);
				ejbHomeCacheMap.put(name, ejbHome);
				log.debug(ejbHomeCacheMap);
				log.debug(new StringBuffer().append("创建EJB HOME对象成功=").append("SYSNAME:").append(sysName).append("=").append("JNDI:").append(name)
						.append("=").append("IP:").append(midAddress).append(
								"=").append("PORT:").append(midPort).toString());
				// These entries are the same objects held in InitWebMidParameter's map, so anyone
				// holding that map sees these flags.
				wmpVO.setIsUsed(true);
				wmpVO.setIsDirty(false); //初始状态下均为好的，即false
				wmpVO.setStatus(1);
			} catch (Exception ex) {
				log.error(new StringBuffer().append("创建EJB HOME对象失败=").append("SYSNAME:").append(sysName).append("=").append("JNDI:").append(name)
						.append("=").append("IP:").append(midAddress).append(
								"=").append("PORT:").append(midPort).toString());
				log.error(ex);
				wmpVO.setIsUsed(false);
				wmpVO.setIsDirty(true);
				wmpVO.setStatus(-1);
				log.debug(new StringBuffer("准备使用备份中件间!")
				.append(isUsedPrimary).toString());
				
				// The primary's context is dropped so that the backup builds its own. The backup
				// result is returned as is and may be null.
				ejbContextCacheMap.remove(sysName);
				ejbHome = createBakEJBHome(name,args);
				return ejbHome;
			}
		return ejbHome;
	}
	
	/**
	 * Same steps as createEJBHome but with the first "backup" entry. A failure here is logged and
	 * flagged but not thrown, and null is returned.
	 */
	private static EJBHome createBakEJBHome(String name, Object[] args) throws NamingException{
		log.debug("createBakEJBHome is called ");
		Context ctx = null;
		EJBHome ejbHome = null;
		String midAddress = null;
		String midPort = null;
		String midUser = null;
		String midPwd = null;
		ArrayList list = null;
		String sysName = null;
		if(args == null){
			sysName = Constants.MODUE_NAME_DEFAULT;
		}else{
			sysName = args[0].toString();
		}
		list = (ArrayList) parameterMap.get(sysName);
		log.debug(new StringBuffer().append("list size is :").append(list.size()).toString());
		if((list == null) || (list.size() <= 0)){
			throw new NamingException(InitWebMidParameter.readFileName + "中不存在针对本机的配置!");
		}
		WebMidParameterVO wmpVO = null;
		for (Iterator it = list.iterator(); it.hasNext();) {
			wmpVO = (WebMidParameterVO) it.next();
			log.debug(wmpVO.getMidAddress());
			if(wmpVO.getHostName().equals("backup")){
				log.debug(new StringBuffer("使用backup中件间!")
			.append(isUsedPrimary).toString());
				midAddress = wmpVO.getMidAddress();
				midPort = wmpVO.getMidPort();
				midUser = wmpVO.getMidUser();
				midPwd = wmpVO.getMidPwd();
				break;
			}
		}
		
		try {
			log.debug(new StringBuffer().append("||").append(sysName)
					.append("||").append(midAddress).append("||").append(
							midPort).append("||").append(midUser).append(
							"||").append("******").toString());
			ctx = getInitialContext(sysName,midAddress,midPort,midUser,midPwd);
			log.debug(name);
			Object objRef = ctx.lookup(name);
			log.debug(objRef);
			ejbHome = (EJBHome) PortableRemoteObject.narrow(objRef,
					EJBHome.class);
			log.debug(ejbHome);
			log.debug(ejbHomeCacheMap);
			ejbHomeCacheMap.put(name, ejbHome);
			log.debug(ejbHomeCacheMap);
			log.debug(new StringBuffer().append("创建备份EJB HOME对象成功=").append("SYSNAME:").append(sysName).append("=").append("JNDI:").append(name)
					.append("=").append("IP:").append(midAddress).append(
							"=").append("PORT:").append(midPort).toString());
			wmpVO.setIsUsed(true);
			wmpVO.setIsDirty(false); //初始状态下均为好的，即false
			wmpVO.setStatus(1);
		} catch (Exception ex) {
			log.error(new StringBuffer().append("创建BACKUP-EJB HOME对象失败=").append("SYSNAME:").append(sysName).append("=").append("JNDI:").append(name)
					.append("=").append("IP:").append(midAddress).append(
							"=").append("PORT:").append(midPort).toString());
			log.error(ex);
			wmpVO.setIsUsed(false);
			wmpVO.setIsDirty(true);
			wmpVO.setStatus(-1);
		}
		return ejbHome;
	}
	
	/**
	 * Narrows the generic home to the concrete home interface taken from its metadata, then
	 * invokes that interface's parameterless create reflectively; args is not used. A home whose
	 * interface does not declare create() fails with NoSuchMethodException, which is wrapped like
	 * any other failure.
	 */
	private static EJBObject createEJBObject(EJBHome initHome, Object[] args) throws CreateEJBException{
		     try{
		    	log.debug("createEJBObject is called ");
				EJBMetaData metaData = initHome.getEJBMetaData();
				Class homeClass = metaData.getHomeInterfaceClass();
				initHome = (EJBHome) PortableRemoteObject.narrow(initHome,
						homeClass);
				Method methodCreate = homeClass.getDeclaredMethod("create",
						null);
				EJBObject remoteObj = (EJBObject) methodCreate.invoke(initHome, null);
				log.debug("创建EJB Object对象成功！");
				return remoteObj;
			}catch(Exception e){
				log.error("创建EJB Object对象失败！" + e.getMessage());
				//创建对象如果失败，需清除CACHE。
				init();
				throw new CreateEJBException(e);
			}
	}
	
	private static EJBHome getEJBHomeInterface(String jndiName,Object[] args){
		EJBHome ejbHome = null;
		log.debug("getEJBHomeInterface is called ");
		try{
			// After init this map is null; the NullPointerException is caught and null is
			// returned, which sends lookup to createEJBHome.
			ejbHome = (EJBHome)ejbHomeCacheMap.get(jndiName);
		}catch(Exception e){
			log.error(e);
		}
		return ejbHome;
	}
	
	/**
	 * name is the JNDI name; args is null or holds the module name at index 0. Callers cast the
	 * result to their remote interface. Any failure runs init and is wrapped in a new
	 * CreateEJBException, so an error from createEJBObject ends up wrapped twice.
	 */
	public static synchronized EJBObject lookup(String name,Object[] args) throws CreateEJBException{
		log.debug("lookup is called ");
		EJBHome ejbHome = null;
		EJBObject ejbObject = null;
		try{
			if(parameterMap == null){
				parameterMap = InitWebMidParameter.getInstance().getEjbModelParameterMap();
			}
			if(instance == null){
				instance = new EJBProxy();
			}
			
			   // A cached home only saves the JNDI lookup; a new bean object is still created on
			   // every call.
			   ejbHome = getEJBHomeInterface(name,args);
			   if(ejbHome == null){
				   ejbHome = createEJBHome(name,args);
			   }
			   ejbObject = createEJBObject(ejbHome,args);
			   return ejbObject;
		}catch(Exception ex){
			log.error(ex);
			ejbHome = null;
			ejbObject = null;
			init();
			log.debug("## init is call------------------------------------------------");
			throw new CreateEJBException(ex);
		}
	}

	
	
	/**
	 * Looks up "TESTEJB" in the default module and calls one method on it.
	 */
	public static void main(String[] args){
		TESTEJB ejb = null;
		try{
			ejb = (TESTEJB) lookup("TESTEJB",null);
			ejb.testFunc();
		}catch(Exception ex){
			ex.printStackTrace();
			log.error(ex);
		}
	}
}
