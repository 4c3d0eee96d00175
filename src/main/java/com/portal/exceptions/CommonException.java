/*
 * General-purpose checked exception; constructors pass straight to AbstractException, so every
 * instance is error-logged with its message or cause.
 */
package com.portal.exceptions;

public class CommonException extends AbstractException {

    public CommonException() {
        super();
    }

    public CommonException(Exception $excep) {
        super($excep);
     
    }

    public CommonException(String $msgStr) {
        super($msgStr);
    }

    public CommonException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public CommonException(Throwable $throw) {
        super($throw);
    }
}
