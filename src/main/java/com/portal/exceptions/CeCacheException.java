/*
 * Cache-related exception; its five constructors delegate unchanged to AbstractException, which
 * logs creation at error level.
 */
package com.portal.exceptions;

public class CeCacheException extends AbstractException {

	public CeCacheException(){
		super();
	}

	public CeCacheException(Exception $excep){
		super($excep);
	}

	public CeCacheException(String $msgStr){
		super($msgStr);
	}

	public CeCacheException(String $msgStr, Throwable $throw){
		super($msgStr,$throw);
	}

	public CeCacheException(Throwable $throw){
		super($throw);
	}
}
