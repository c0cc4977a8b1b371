package com.mobile.neng.apps.weibo.sina.newapi;

/**
 * A failed request of the Sina weibo API version 2: a transport error, an error answer
 * ({"error":..,"error_code":..}) or an answer that could not be read.
 */
public final class ApiException extends Exception {

	private int errorCode = -1;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public ApiException(Exception cause) {
		super(cause);
	}

	/**
	 * The error_code of the answer, or the HTTP status, or -1.
	 */
	public final int getErrorCode() {
		return errorCode;
	}
}
