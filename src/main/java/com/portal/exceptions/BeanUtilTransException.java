/*
 * Exception for transaction-stage failures; its constructors only delegate to AbstractException,
 * so creating one records an error log line with this class name.
 */
package com.portal.exceptions;

/**
 *  BeanUtil类使用过程中，在事务执行阶段时发生的异常
 *
 */

public class BeanUtilTransException extends AbstractException {


	public BeanUtilTransException(){
		super();
	}

	public BeanUtilTransException(Exception $excep){
		super($excep);
	}

	public BeanUtilTransException(String $msgStr){
		super($msgStr);
	}

	public BeanUtilTransException(String $msgStr, Throwable $throw){
		super($msgStr,$throw);
	}

	public BeanUtilTransException(Throwable $throw){
		super($throw);
	}
}
