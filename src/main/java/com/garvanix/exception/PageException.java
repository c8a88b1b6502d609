/*
 * Checked paging exception with the four standard constructors. Each delegates to Exception, and
 * it uses the same serialVersionUID as its sibling exception classes.
 */
package com.garvanix.exception;

/**
 * PageException分页异常类
 * */
public class PageException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public PageException() {
		super();
	}

	public PageException(String message) {
		super(message);
	}

	public PageException(Throwable cause) {
		super(cause);
	}

	public PageException(String message, Throwable cause) {
		super(message, cause);
	}

}
