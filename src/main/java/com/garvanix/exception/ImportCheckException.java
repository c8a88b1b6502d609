/*
 * Checked exception for import checks, with the four standard constructors. Each delegates to
 * Exception and uses the same serialVersionUID value as the other classes here.
 */
package com.garvanix.exception;

/**
 * ImportCheckException,导入检测异常类
 * */
public class ImportCheckException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public ImportCheckException() {
		super();
	}

	public ImportCheckException(String message) {
		super(message);
	}

	public ImportCheckException(Throwable cause) {
		super(cause);
	}

	public ImportCheckException(String message, Throwable cause) {
		super(message, cause);
	}

}
