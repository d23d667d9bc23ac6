package com.cylanor.ctsu.sso.exception;

/**
 * Capture exception when the certificate is not valid.
 *
 */
public class CertificateException extends Exception {
	private String message;

	/**
	 * The no-argument form leaves getMessage() null; only getError() reports "unknown".
	 */
	public CertificateException() {
		message = "unknown";
	}

	public CertificateException(String err) {
		super(err);
		message = err;
	}

	public String getError() {
		return message;
	}

}
