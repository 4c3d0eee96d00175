package com.portal.exceptions;

import com.portal.utils.msg.LogM;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
*
* EJBException for Model
*/
public class EJBException extends RemoteException {
	
	/**
     * Constructor
     */
    public EJBException(){
		// Logs on every construction. The inherited message and detail stay null.
		log.error("EJBException is calling");
	}
    /**
	 * Constructor with Exception
	 *
	 * @param e Exception
	 */
	public EJBException(Exception e) {
		// e is kept as the cause and its message becomes this one's. A null e gives neither.
		super(e == null ? null : e.getMessage(), e);
		log.error("EJBException is calling"+(e == null ? null : e.getMessage()));
	}
	/**
     * Constructor with error code
     *
     * @param code Error code
     */
    public EJBException(String code) {
        // code goes only to _code. The inherited getMessage() returns null for this constructor.
        this._code = code;
        log.error(getClass().getName()+" "+code);
    }

    /**
     * Constructor with error code and error message
     *
     * @param code Error code
     * @param msg Error message
     */
    public EJBException(String code, String msg) {
        // msg becomes both the RemoteException message and _msg.
        super(msg) ;
        this._code = code ;
        this._msg = msg ;
        log.error(getClass().getName()+" "+code+"||"+msg);
    }
    /**
     * get error code
     *
     * @return Error code
     */
    public String getCode() {
        return _code;
    }

    /**
     * Set error code
     *
     * @param code error code
     */
    public void setCode(String code) {
        this._code = code;
    }

    /**
     * get error message
     *
     * @return Error message
     */
    public String getMsg() {
        return _msg;
    }

    /**
     * Set error message
     *
     * @param msg Error message
     */
    public void setMsg(String msg) {
        this._msg = msg;
    }

    /**
     * error code
     */
    public String _code;
    /**
     * error message
     */
    public String _msg;
    
 /**
  * Set when the class is initialised, before any constructor runs, so every constructor can log.
  */
 protected static Logger log = LogM.getLogger(EJBException.class);  
   
}
