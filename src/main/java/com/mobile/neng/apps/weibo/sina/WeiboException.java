package com.mobile.neng.apps.weibo.sina;

/**
 * A failed weibo request: a transport error, an error answer of the service (with its HTTP
 * status code), or an answer that could not be read.
 */
public final class WeiboException extends Exception {

	private int statusCode = -1;

	public WeiboException(String message) {
		super(message);
	}

	public WeiboException(Exception cause) {
		super(cause);
	}

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public WeiboException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * The HTTP status of the error answer, or -1 when there was none.
	 */
	public final int getStatusCode() {
		return statusCode;
	}
}
