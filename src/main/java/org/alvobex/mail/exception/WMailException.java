/*
 * Checked exception that WMail.sendMail throws when a recipient fails the e-mail check; each
 * constructor passes its arguments straight to the matching Exception constructor.
 */
package org.alvobex.mail.exception;

public class WMailException extends Exception {
	
	private static final long serialVersionUID = 798877157605519793L;

	public WMailException() {
		super();
	}

	public WMailException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	public WMailException(String message, Throwable cause) {
		super(message, cause);
	}
	public WMailException(String message) {
		super(message);
	}
	public WMailException(Throwable cause) {
		super(cause);
	}

}
