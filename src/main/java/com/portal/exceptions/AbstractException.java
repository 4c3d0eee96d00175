/*
 * Base checked exception that logs itself when created. Each constructor forwards its message or
 * cause to Exception and then writes an error line to the shared logger. getClass() names the
 * concrete subclass, so the log shows which exception was built, even if it is never thrown.
 */
package com.portal.exceptions;

import com.portal.utils.msg.LogM;

import org.apache.log4j.Logger;

/**
 * 异常抽象类，其他定制异常从该出继承
 *
 */
public abstract class AbstractException extends Exception {

    protected static Logger log = LogM.getLogger(AbstractException.class);

    public AbstractException() {
        log.error(getClass().getName() + " is calling");

    }

    public AbstractException(Exception $excep) {
        super($excep);
        log.error(getClass().getName() + " " + $excep);

    }

    public AbstractException(String $msgStr) {
        super($msgStr);
        log.error(getClass().getName() + " " + $msgStr);

    }

    public AbstractException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
        // The message and the cause go to two separate error lines, in that order.
        log.error(getClass().getName() + " " + $msgStr);
        log.error(getClass().getName() + " " + $throw);

    }

    public AbstractException(Throwable $throw) {
        super($throw);
        log.error(getClass().getName() + " " + $throw);

    }

}
