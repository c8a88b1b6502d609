/*
 * Checked exception with constructors for none, message, cause, and message with cause, all handed
 * unchanged to Exception.
 */
package com.garvanix.exception;

public class CUMException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public CUMException() {
		super();
	}

	public CUMException(String message) {
		super(message);
	}

	public CUMException(Throwable cause) {
		super(cause);
	}

	public CUMException(String message, Throwable cause) {
		super(message, cause);
	}

}
