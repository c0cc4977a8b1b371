package com.mobile.neng.apps.weibo.sina.newapi;

/**
 * An error the authorization page answered with (error, error_code, error_description).
 */
public final class AuthError extends Exception {

	private String error;
	private int errorCode;

	public AuthError(String message, String error, int errorCode) {
		super(message);
		this.error = error;
		this.errorCode = errorCode;
	}

	public final String getError() {
		return error;
	}

	public final int getErrorCode() {
		return errorCode;
	}
}
