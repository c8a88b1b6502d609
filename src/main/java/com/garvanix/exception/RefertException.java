/*
 * Checked data-conversion exception; ViewManager catches it around the BeanHelper row-to-bean
 * copy. Its four constructors delegate to Exception.
 */
package com.garvanix.exception;

/**
 * RefertException,数据转化异常类
 * */
public class RefertException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public RefertException() {
		super();
	}

	public RefertException(String message) {
		super(message);
	}

	public RefertException(Throwable cause) {
		super(cause);
	}

	public RefertException(String message, Throwable cause) {
		super(message, cause);
	}

}
