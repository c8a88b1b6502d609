/*
 * Checked exception with no-argument, message, cause, and message-with-cause constructors, each
 * forwarding directly to Exception.
 */
package com.garvanix.exception;

public class DBFormatException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public DBFormatException() {
		super();
	}

	public DBFormatException(String message) {
		super(message);
	}

	public DBFormatException(Throwable cause) {
		super(cause);
	}

	public DBFormatException(String message, Throwable cause) {
		super(message, cause);
	}

}
