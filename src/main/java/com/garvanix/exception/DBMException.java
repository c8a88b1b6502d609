/*
 * Checked exception the view classes throw, wrapping DBException, PropertiesException or
 * RefertException, with or without a message.
 */
package com.garvanix.exception;

public class DBMException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public DBMException() {
		super();
	}

	public DBMException(String message) {
		super(message);
	}

	public DBMException(Throwable cause) {
		super(cause);
	}

	public DBMException(String message, Throwable cause) {
		super(message, cause);
	}

}
