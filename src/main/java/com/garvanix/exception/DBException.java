/*
 * Checked database exception; the view classes catch it and rewrap it as DBMException. Its
 * constructors pass straight to Exception.
 */
package com.garvanix.exception;

public class DBException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public DBException() {
		super();
	}

	public DBException(String message) {
		super(message);
	}

	public DBException(Throwable cause) {
		super(cause);
	}

	public DBException(String message, Throwable cause) {
		super(message, cause);
	}

}
