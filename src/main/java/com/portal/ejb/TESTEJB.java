/*
 * Remote EJB interface with one no-argument call; callers must handle RemoteException.
 */
package com.portal.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface TESTEJB extends EJBObject
{
	public void testFunc() throws RemoteException;
  
}
