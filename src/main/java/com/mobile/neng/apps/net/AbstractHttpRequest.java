/*
 * Runs one HTTP exchange for a RequestParcelable and hands the reply to a subclass.
 * executeWithTimeouts builds a fresh client and adds the session id to the URL. It sends a POST
 * when the request has a non-empty body and a GET otherwise. For a 200 or 206 reply it calls
 * handleResponse first and then readBody, so subclasses capture the headers before the body is
 * consumed. Every failure, including any other status, leaves execute as an undeclared exception
 * through sneakyThrow.
 */
package com.mobile.neng.apps.net;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.ParcelMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public abstract class AbstractHttpRequest {
	/**
	 * Supplies the URL, params, headers, body and the charset name held in its action field. Every
	 * builder method reads it, so it must be set before execute is called.
	 */
	protected RequestParcelable request;

	public AbstractHttpRequest(RequestParcelable request) {
		super();
		this.request = request;
	}

	public AbstractHttpRequest() {
		super();
	}

	/**
	 * Turns params into a url-encoded form in the charset from request.getAction() and copies
	 * headers one by one. A non-empty body is set afterwards, and setEntity keeps only the last
	 * entity, so the raw body then takes the place of the form.
	 */
	private HttpPost createPostRequest(String url)
			throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(url);
		HashMap<String, String> params = request.getParams();
		if (params != null && params.size() > 0) {
			Iterator<String> names = params.keySet().iterator();
			// 装载请求参数
			ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
			NameValuePair pair = null;
			String name = "";
			String value = "";
			while (names.hasNext()) {
				name = names.next();
				value = params.get(name);
				pair = new BasicNameValuePair(name, value);
				values.add(pair);
			}
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(values,
					request.getAction());
			post.setEntity(entity);
		}
		HashMap<String, String> headers = request.getHeaders();
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet())
				post.setHeader(key, headers.get(key));
		}
		byte[] body = request.getBody();
		// 添加Post请求内容
		if (body != null && body.length > 0) {
			ByteArrayInputStream is = new ByteArrayInputStream(body);
			post.setEntity(new InputStreamEntity(is, body.length));
		}
		return post;
	}

	/**
	 * Copies every response header into a ParcelMap. Each value is taken back to its ISO-8859-1
	 * bytes and decoded again as GB2312, so Chinese header text arrives readable.
	 */
	protected static ParcelMap readResponseHeaders(HttpResponse response) {
		ParcelMap map = new ParcelMap();
		Header header = null;
		String name = "";
		String value = "";
		for (HeaderIterator it = response.headerIterator(); it.hasNext();) {
			header = it.nextHeader();
			name = header.getName();
			value = header.getValue();
			try {
				value = new String(value.getBytes("ISO-8859-1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				throw AbstractHttpRequest.<RuntimeException> sneakyThrow(e);
			}
			map.put(name, value);
		}
		return map;
	}

	/**
	 * Appends params as a query string; keys are used as they are and only values are URL-encoded.
	 * Example: a url ending ;jsessionid=S with params {a=1, b=x y} gives ;jsessionid=S?a=1&b=x+y,
	 * with pairs in HashMap iteration order.
	 */
	private HttpGet createGetRequest(String url) {
		HashMap<String, String> params = request.getParams();
		if (params != null && params.size() > 0) {
			StringBuffer buffer = new StringBuffer("");
			for (String key : params.keySet()) {
				String value = params.get(key);
				// String.valueOf turns a null value into the text "null" before it is encoded.
				buffer.append(key + "=" + encodeQueryValue(String.valueOf(value)) + "&");
			}
			// A url already holding '?' gets '&' instead, and the substring drops the trailing '&'
			// left by the loop.
			url += (url.indexOf('?') >= 0 ? "&" : "?")
					+ buffer.substring(0, buffer.length() - 1);
		}
		HttpGet get = new HttpGet(url);
		HashMap<String, String> headers = request.getHeaders();
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet())
				get.setHeader(key, headers.get(key));
			return get;
		}
		return get;
	}

	private String encodeQueryValue(String value) {
		// Same charset as the POST form encoding; ISO-8859-1 when none is given.
		String charset = request.getAction() != null ? request.getAction() : "ISO-8859-1";
		// An unknown charset name escapes as an undeclared UnsupportedEncodingException.
		try {
			return URLEncoder.encode(value, charset);
		} catch (UnsupportedEncodingException e) {
			throw AbstractHttpRequest.<RuntimeException> sneakyThrow(e);
		}
	}

	/**
	 * Called only for 200 or 206 replies whose entity reports a positive length; the caller closes
	 * the stream afterwards.
	 */
	protected abstract void readBody(InputStream is, long contentLength)
			throws Exception;

	/**
	 * Called before readBody for every 200 or 206 reply, even one with no entity.
	 */
	protected abstract void handleResponse(HttpResponse response);

	/**
	 * Uses 30000 ms for both the connect timeout and the read timeout.
	 */
	public final void execute() {
		executeWithTimeouts(30000, 30000);
	}

	public final void executeWithTimeouts(final int connectionTimeOut,
			final int waitingTimeout) {
		try {
			String requestUrl = "";
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					connectionTimeOut);
			// A new client is made on each call, and its connection manager is shut down in the
			// finally block, so no connections are shared between requests.
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			HttpConnectionParams.setSoTimeout(httpParams, waitingTimeout);
			if (request.getUrl() != null
					&& (request.getUrl().endsWith(".png")
							|| request.getUrl().endsWith(".jpg")
							|| request.getUrl().endsWith(".jpeg")
							|| request.getUrl().endsWith(".gif") || request
							.getUrl().endsWith(".apk"))
					|| request.getUrl().endsWith(".zip"))
				requestUrl = request.getUrl();
			else {
				requestUrl = request.getUrl() + ";jsessionid="
						+ AppUrls.sessionId;
			}
			HttpUriRequest httpUriRequest = null;
			byte[] body = request.getBody();
			// The body alone decides the method: any non-empty body means POST, so params without
			// a body always travel in a GET query string.
			if (body != null && body.length > 0) {
				httpUriRequest = this.createPostRequest(requestUrl);
			} else {
				httpUriRequest = this.createGetRequest(requestUrl);
			}
			try {
				HttpResponse response = httpClient.execute(httpUriRequest);
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK
						|| statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
					this.handleResponse(response);
					HttpEntity entity = response.getEntity();
					// getContentLength returns -1 when the length is unknown, so bodies of unknown
					// length, and empty ones, never reach readBody.
					if (entity != null && entity.getContentLength() > 0) {
						InputStream is = entity.getContent();
						this.readBody(is, entity.getContentLength());
						if (is != null)
							is.close();
					}
				} else {
					// The outer catch rethrows this exception unchanged.
					throw new ResponseCodeException(statusCode);
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			// Rethrows the original exception instead of wrapping it, so callers meet the checked
			// type, such as IOException or ResponseCodeException, at runtime.
			throw AbstractHttpRequest.<RuntimeException> sneakyThrow(e);
		}
	}

	/**
	 * 不声明即抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception is thrown as it is without
		// a throws clause. The RuntimeException return type only lets callers write throw
		// sneakyThrow(e).
		throw (T) thrown;
	}
}
