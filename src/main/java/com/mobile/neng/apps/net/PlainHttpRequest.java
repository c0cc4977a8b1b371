/*
 * Reads a reply as text: handleResponse keeps the decoded headers, and readBody joins the body
 * lines into content. The constructor accepts only UnEncryptionRequestParcelable, so request
 * bodies go out exactly as they were set.
 */
package com.mobile.neng.apps.net;

import com.mobile.neng.apps.util.ParcelMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public final class PlainHttpRequest extends AbstractHttpRequest {
	private ParcelMap headers;
	/**
	 * Null until a 200 or 206 reply with a body of positive length has been read.
	 */
	private String content;

	public PlainHttpRequest(UnEncryptionRequestParcelable parcelable) {
		super(parcelable);
	}

	@Override
	protected final void readBody(InputStream is, long contentLength)
			throws IOException {
		// Decodes with the platform default charset. readLine drops line breaks, so a body of a,
		// newline, b becomes "ab".
		InputStreamReader ir = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(ir);
		String line = "";
		StringBuffer buffer = new StringBuffer("");
		while ((line = br.readLine()) != null) {
			buffer.append(line);
		}
		this.content = buffer.toString();
	}

	@Override
	protected final void handleResponse(HttpResponse response) {
		this.headers = readResponseHeaders(response);
	}

	public final ParcelMap getHeaders() {
		return headers;
	}

	public final String getContent() {
		return content;
	}

}
