package com.mobile.neng.apps.weibo.sina.newapi;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Client of the Sina weibo API version 2 (JSON over HTTP, OAuth 2.0 access_token). One shared
 * instance holds the logged-in user's token.
 */
public final class NewApiClient {

	/**
	 * The API host. The system property neng.weibo.sina.newApiBaseUrl points it at another
	 * server, e.g. a local stand-in.
	 */
	public static final String BASE_URL = System.getProperty("neng.weibo.sina.newApiBaseUrl", "https://api.weibo.com/2/");

	private static final int TIMEOUT = 30000;

	private static NewApiClient instance;

	private SinaToken accessToken;

	private NewApiClient() {
	}

	public static synchronized NewApiClient getInstance() {
		if (instance == null) {
			instance = new NewApiClient();
		}
		return instance;
	}

	/**
	 * The token of the logged-in user, or null.
	 */
	public final SinaToken getAccessToken() {
		return accessToken;
	}

	public final void setAccessToken(SinaToken accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Same as getAccessToken(); the name activity/SinaSdkLoginThread calls.
	 */
	public final SinaToken getToken() {
		return accessToken;
	}

	/**
	 * Sends a request to BASE_URL + path with the token; GET parameters go in the query, POST
	 * parameters in a form body. Returns the answer's text; an error answer throws
	 * ApiException with its error_code.
	 */
	public final String request(String method, String path, List<String[]> params) throws ApiException {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (accessToken != null && accessToken.getAccessToken() != null) {
				form.append("access_token=").append(HttpUtil.encode(accessToken.getAccessToken()));
			}
			for (String[] p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(HttpUtil.encode(p[0])).append('=').append(HttpUtil.encode(p[1]));
			}
			String url = BASE_URL + path;
			if ("GET".equals(method) && form.length() > 0) {
				url = url + "?" + form;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : new String(HttpUtil.readAll(in), "UTF-8");
			if (status != HttpURLConnection.HTTP_OK) {
				int code = status;
				String message = text;
				try {
					WeiboJsonObject error = new WeiboJsonObject(text);
					code = error.has("error_code") ? error.getInt("error_code") : status;
					message = error.has("error") ? error.getString("error") : text;
				} catch (JsonException e) {
					// Not JSON: the HTTP status and the text stand.
				}
				throw new ApiException(message, code);
			}
			return text;
		} catch (IOException e) {
			throw new ApiException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
