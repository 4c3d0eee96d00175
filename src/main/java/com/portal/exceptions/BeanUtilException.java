/*
 * Exception for metadata analysis failures; each constructor forwards to AbstractException, which
 * writes an error log entry on construction.
 */
package com.portal.exceptions;

/**
 *  BeanUtil类使用过程中，在分析类元数据阶段时发生的异常
 *
 */

public class BeanUtilException extends AbstractException {


	public BeanUtilException(){
		super();
	}

	public BeanUtilException(Exception $excep){
		super($excep);

	}

	public BeanUtilException(String $msgStr){
		super($msgStr);
	}

	public BeanUtilException(String $msgStr, Throwable $throw){
		super($msgStr,$throw);
	}

	public BeanUtilException(Throwable $throw){
		super($throw);
	}
}
