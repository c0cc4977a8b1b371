/*
 * Reads a compressed reply. handleResponse stores the decoded headers, then readBody collects the
 * whole stream in memory and unpacks it with ZipUtils.unzipToString into content.
 */
package com.mobile.neng.apps.net;

import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public final class EncryptedHttpRequest extends AbstractHttpRequest {
	/**
	 * Stays empty when the reply had no body of positive length.
	 */
	private String content = "";
	private ParcelMap headers;

	@Override
	protected final void readBody(InputStream is, long contentLength)
			throws IOException {
		ByteArrayOutputStream os = null;
		try {
			byte[] buffer = new byte[1024];
			int count = 0;
			os = new ByteArrayOutputStream();
			// Reads in 1024-byte chunks until end of stream, so the contentLength argument is not
			// needed.
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
			byte[] data = os.toByteArray();
			os.close();
			content = ZipUtils.unzipToString(data);
		} finally {
			if (os != null)
				os.close();
		}
	}

	public EncryptedHttpRequest(RequestParcelable request) {
		super(request);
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
