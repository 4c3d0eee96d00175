/*
 * Checked exception for SQL analysis failures; every constructor defers to AbstractException, so
 * each instance is logged at error level when created.
 */
package com.portal.exceptions;

/**
 *
 * 分析SQL语句时发生的异常
 */
public class AnalySQLException extends AbstractException {

    public AnalySQLException() {
        super();
    }

    public AnalySQLException(Exception $excep) {
        super($excep);
     
    }

    public AnalySQLException(String $msgStr) {
        super($msgStr);
    }

    public AnalySQLException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public AnalySQLException(Throwable $throw) {
        super($throw);
    }
}
