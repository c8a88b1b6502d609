/*
 * Checked exception with the four usual Exception constructors (none, message, cause, message with
 * cause) and no fields of its own.
 */
package com.garvanix.exception;

/**
 * IreportException报表异常类
 * */
public class IreportException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public IreportException() {
		super();
	}

	public IreportException(String message) {
		super(message);
	}

	public IreportException(Throwable cause) {
		super(cause);
	}

	public IreportException(String message, Throwable cause) {
		super(message, cause);
	}

}
