package com.mobile.neng.apps.weibo.sina.newapi;

import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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
				form.append("access_token=").append(encode(accessToken.getAccessToken()));
			}
			for (String[] p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(encode(p[0])).append('=').append(encode(p[1]));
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
			String text = in == null ? "" : readAll(in);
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

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
