/*
 * Database exception whose constructors only delegate to AbstractException, producing an error log
 * line on creation.
 */
package com.portal.exceptions;

public class MyDbException extends AbstractException {


	public MyDbException(){
		super();
	}

	public MyDbException(Exception $excep){
		super($excep);
	}

	public MyDbException(String $msgStr){
		super($msgStr);
	}

	public MyDbException(String $msgStr, Throwable $throw){
		super($msgStr,$throw);
	}

	public MyDbException(Throwable $throw){
		super($throw);
	}
}
