/*
 * SQL-analysis exception whose constructors all pass through to AbstractException, which logs this
 * class name with the message or cause.
 */
package com.portal.exceptions;

/**
 *
 * 分析SQL语句时发生的异常
 */
public class AnalyseSQLException extends AbstractException {

    public AnalyseSQLException() {
        super();
    }

    public AnalyseSQLException(Exception $excep) {
        super($excep);
     
    }

    public AnalyseSQLException(String $msgStr) {
        super($msgStr);
    }

    public AnalyseSQLException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public AnalyseSQLException(Throwable $throw) {
        super($throw);
    }
}
