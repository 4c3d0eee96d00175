package com.portal.exceptions;

/**
*
* EJBException for Model
*/
public class CreateEJBException extends EJBException {
    /**
     * Constructor
     */
    public CreateEJBException() {
    }

    /**
     * Constructor with Exception
     *
     * @param e Exception
     */
    public CreateEJBException(Exception e) {
        // Delegates to EJBException, so _code and _msg stay null here.
        super(e);
    }

    /**
     * Constructor with error code
     *
     * @param code Error code
     */
    public CreateEJBException(String code) {
        // The parent already stores code in _code, so the next line repeats that assignment.
        super(code);
        this._code = code;
    }

    /**
     * Constructor with error code and error message
     *
     * @param code Error code
     * @param msg Error message
     */
    public CreateEJBException(String code, String msg) {
        // The parent keeps code and msg too, and getMessage() returns msg.
        super(code, msg);
        this._code = code;
        this._msg = msg;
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
}
