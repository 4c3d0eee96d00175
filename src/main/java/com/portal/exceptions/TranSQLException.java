/*
 * SQL transaction exception; all constructors forward to AbstractException, so construction alone
 * writes an error log entry.
 */
package com.portal.exceptions;

public class TranSQLException extends AbstractException {

    public TranSQLException() {
        super();
    }

    public TranSQLException(Exception $excep) {
        super($excep);
     
    }

    public TranSQLException(String $msgStr) {
        super($msgStr);
    }

    public TranSQLException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public TranSQLException(Throwable $throw) {
        super($throw);
    }
}
