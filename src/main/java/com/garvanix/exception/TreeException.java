/*
 * Checked tree exception with the four standard constructors. Each delegates to Exception, and it
 * uses the same serialVersionUID as the other exception classes.
 */
package com.garvanix.exception;

/**
 * TreeException树异常类
 * */
public class TreeException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public TreeException() {
		super();
	}

	public TreeException(String message) {
		super(message);
	}

	public TreeException(Throwable cause) {
		super(cause);
	}

	public TreeException(String message, Throwable cause) {
		super(message, cause);
	}

}
