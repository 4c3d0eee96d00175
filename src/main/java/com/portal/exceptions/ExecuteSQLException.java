/*
 * Exception for SQL execution failures; each constructor delegates to AbstractException, logging
 * this class name and detail at error level.
 */
package com.portal.exceptions;

/**
 *
 * 执行SQL语句时发生的异常
 */
public class ExecuteSQLException extends AbstractException {

    public ExecuteSQLException() {
        super();
    }

    public ExecuteSQLException(Exception $excep) {
        super($excep);
     
    }

    public ExecuteSQLException(String $msgStr) {
        super($msgStr);
    }

    public ExecuteSQLException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public ExecuteSQLException(Throwable $throw) {
        super($throw);
    }
}
