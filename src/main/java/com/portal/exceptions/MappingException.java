/*
 * Exception for POJO mapping failures; constructors delegate to AbstractException, which logs an
 * error entry each time one is built.
 */
package com.portal.exceptions;

/**
 *
 * BeanUtil类使用过程中，在做POJO映射时发生的异常<br>
 */

public class MappingException extends AbstractException {

    public MappingException() {
        super();
    }

    public MappingException(Exception $excep) {
        super($excep);

    }

    public MappingException(String $msgStr) {
        super($msgStr);
    }

    public MappingException(String $msgStr, Throwable $throw) {
        super($msgStr, $throw);
    }

    public MappingException(Throwable $throw) {
        super($throw);
    }
}
