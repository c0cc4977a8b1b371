/*
 * Carries the HTTP status and the body text of one weibo answer. The body is returned as given, or
 * parsed into a WeiboJsonObject on request.
 */
package com.mobile.neng.apps.weibo.sina.http;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

/**
 * The answer of a weibo request: HTTP status and body text.
 */
public final class HttpResponse2 {

	private int statusCode;
	private String body;

	public HttpResponse2(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public final int getStatusCode() {
		return statusCode;
	}

	public final String asString() {
		return body;
	}

	/**
	 * Parses the body again on every call. Text that is not a JSON object throws WeiboException,
	 * whose message is the parser error followed by ":" and the body.
	 */
	public final WeiboJsonObject asJsonObject() throws WeiboException {
		try {
			return new WeiboJsonObject(body);
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + body, e);
		}
	}

	@Override
	public final String toString() {
		return body;
	}
}
