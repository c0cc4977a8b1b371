package com.mobile.neng.apps.weibo.renren.exception;

/**
 * Thrown when a Renren call fails: no response (-9), or a response carrying error_code and
 * error_msg.
 */
public final class RenrenException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	private final String orgResponse;

	public RenrenException(int errorCode, String message, String orgResponse) {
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
}
