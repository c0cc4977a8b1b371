/*
 * Signals a reply status other than 200 or 206 from executeWithTimeouts, keeping the code and
 * putting it in the message.
 */
package com.mobile.neng.apps.net;

public final class ResponseCodeException extends Exception {
	/**
	 * 响应状态码
	 */
	private int code;

	public ResponseCodeException(int code) {
		super("response code is not 200!current response status code is "
				+ code);
		this.code = code;
	}
}
