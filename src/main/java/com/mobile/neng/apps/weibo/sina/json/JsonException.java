package com.mobile.neng.apps.weibo.sina.json;

public final class JsonException extends Exception {

	/**
	 * cause
	 */
	private Throwable cause;

	/**
	 * constructor with message
	 * @param message
	 */
	public JsonException(String message) {
		super(message);
	}

	/**
	 * constructor with cause
	 * @param cause
	 */
	public JsonException(Throwable cause) {
		// The message comes from cause, and getCause returns the stored field, which stays null
		// for the message-only constructor.
		super(cause.getMessage());
		this.cause = cause;
	}

	/**
	 * 返回抛出错误的异常
	 * @return the cause
	 */
	@Override
	public final Throwable getCause() {
		return cause;
	}

}
