/*
 * Checked exception carrying an optional int status code alongside the message and cause.
 * statusCode stays -1 when a constructor without a code is used, and getStatusCode returns it
 * unchanged.
 */
package com.nearme.wappay.util;

public class PayException extends Exception {

	private static final long serialVersionUID = -2623309261327598087L;
	private int statusCode = -1;

	public PayException(final String msg) {
		super(msg);
	}

	public PayException(final String msg, final int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public PayException(final String msg, final Exception cause) {
		super(msg, cause);
	}

	public PayException(final String msg, final Exception cause,
                        final int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public PayException(final Exception cause) {
		super(cause);
	}

	public int getStatusCode() {
		return this.statusCode;
	}

}
