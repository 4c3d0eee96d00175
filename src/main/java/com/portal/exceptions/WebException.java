/*
 * Web-page exception; every constructor delegates to AbstractException, which logs this class name
 * and the message or cause.
 */
package com.portal.exceptions;

/**
 *
 * 网页异常
 */
public class WebException extends AbstractException {

    public WebException() {
        super();
    }

    public WebException(Exception $excep) {
        super($excep);
     
    }

    public WebException(String $msgStr) {
        super($msgStr);
    }

    public WebException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public WebException(Throwable $throw) {
        super($throw);
    }
}
