/*
 * Checked exception offering no-argument, message, cause, and message-with-cause constructors, all
 * delegating directly to Exception.
 */
package com.garvanix.exception;

public class ManagerException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public ManagerException() {
		super();
	}

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(Throwable cause) {
		super(cause);
	}

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}

}
