/*
 * Stateless session bean whose create and business methods only write a debug line through a
 * shared log4j logger; setSessionContext keeps the container's context, and the remove, activate
 * and passivate callbacks do nothing.
 */
package com.portal.ejb;

import com.portal.utils.msg.LogM;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

/**
 * Stateless session bean behind TESTEJB, used to check a remote lookup.
 */
public class TESTEJBBean implements SessionBean
{
	private static Logger log = LogM.getLogger(TESTEJBBean.class);
	private SessionContext sessionContext;

	public void ejbCreate() {
		log.debug("ejbCreate is called ");
	}

	public void testFunc() {
		log.debug("testFunc is called ");
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
