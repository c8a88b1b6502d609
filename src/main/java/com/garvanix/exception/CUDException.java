/*
 * Checked exception with the four usual constructors: none, message, cause, and message with
 * cause. Each passes straight to Exception.
 */
package com.garvanix.exception;

public class CUDException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public CUDException() {
		super();
	}

	public CUDException(String message) {
		super(message);
	}

	public CUDException(Throwable cause) {
		super(cause);
	}

	public CUDException(String message, Throwable cause) {
		super(message, cause);
	}

}
