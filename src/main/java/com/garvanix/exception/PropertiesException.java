/*
 * Checked exception providing the four usual Exception constructors (none, message, cause, message
 * with cause) and adding no state of its own.
 */
package com.garvanix.exception;

/**
 * PropertiesException配置文件异常类
 * */
public class PropertiesException extends Exception {
	private static final long serialVersionUID = -8007658564262046002L;

	public PropertiesException() {
		super();
	}

	public PropertiesException(String message) {
		super(message);
	}

	public PropertiesException(Throwable cause) {
		super(cause);
	}

	public PropertiesException(String message, Throwable cause) {
		super(message, cause);
	}

}
