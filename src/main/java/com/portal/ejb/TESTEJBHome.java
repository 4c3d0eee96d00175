package com.portal.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of TESTEJB: EJBProxy calls its no-argument create().
 */
public interface TESTEJBHome extends EJBHome
{
	public TESTEJB create() throws CreateException, RemoteException;

}
