/*
 * Checked query exception with the four standard constructors. Each delegates to Exception, and it
 * uses the same serialVersionUID as the other exception classes.
 */
package com.garvanix.exception;

/**
 * QueryException查询异常类
 * */
public class QueryException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public QueryException() {
		super();
	}

	public QueryException(String message) {
		super(message);
	}

	public QueryException(Throwable cause) {
		super(cause);
	}

	public QueryException(String message, Throwable cause) {
		super(message, cause);
	}

}
