package com.mobile.neng.apps.weibo.renren.error;

/**
 * An error reported by Renren (error_code and error_msg of a response, or of the login page).
 */
public final class RenrenError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	private final String orgResponse;

	public RenrenError(int errorCode, String message, String orgResponse) {
		super(message);
		this.errorCode = errorCode;
		this.orgResponse = orgResponse;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getOrgResponse() {
		return this.orgResponse;
	}

	@Override
	public String toString() {
		return "errorCode:" + this.errorCode + "\nerrorMessage:" + getMessage() + "\norgResponse:" + this.orgResponse;
	}
}
