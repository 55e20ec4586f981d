/*
 * Checked exception that keeps both a readable message and the underlying cause of a failed client
 * setup.
 */
package com.belnotec.demo.gold.client;

/**
 * Thrown by the driver factories when the client settings or a driver can not be built.
 */
public class ClientGenericException extends Exception {

	private static final long serialVersionUID = 2148507218870405273L;

	public ClientGenericException(String message, Throwable cause) {
		super(message, cause);
	}

}
