/*
 * Checked exception offering the four usual Exception constructors (none, message, cause, message
 * with cause) and no state of its own.
 */
package com.garvanix.exception;

/**
 * FileException文件异常类
 * */
public class FileException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public FileException() {
		super();
	}

	public FileException(String message) {
		super(message);
	}

	public FileException(Throwable cause) {
		super(cause);
	}

	public FileException(String message, Throwable cause) {
		super(message, cause);
	}

}
