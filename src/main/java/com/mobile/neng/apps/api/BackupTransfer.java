/*
 * Performs backup uploads, queries and downloads against the app's server, and reads a downloaded
 * backup back from a temporary zip file. Each static helper builds a RequestParcelable and sends
 * it through a fresh EncryptedHttpRequest up to AppUrls.maxRetries times. An "error" result with
 * error code "421" triggers LoginManager.autoLogin and then another attempt, while any exception
 * ends the loop at once. The download path is instance-based: runBackup sets the static
 * backupPath, readBody streams the body into that file, and the load methods then read, delete and
 * unzip it, so runBackup must come before any load call.
 */
package com.mobile.neng.apps.api;

import android.app.Activity;
import android.content.Context;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.AbstractHttpRequest;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.util.ZipUtils;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

public final class BackupTransfer extends AbstractHttpRequest {
	/**
	 * Only readBody sets this, and only after copying a body; runBackup clears it once seen so the
	 * next download starts from false.
	 */
	private boolean downloaded = false;
	/**
	 * Static, so the path chosen by the most recent runBackup on any instance is what readBody and
	 * readBackupFile use; it is empty until runBackup runs.
	 */
	private static String backupPath = "";
	private ParcelMap response;

	/**
	 * Sends the payload as an encrypted UTF-8 body with count, security-code and session headers,
	 * and returns the server's "path" header on success, or null after all attempts or on an
	 * exception.
	 */
	public static String uploadData(Context ctx, int recordCount,
			String jsonPayload, String secCode, String endpointUrl) {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("data-count", String.valueOf(recordCount));
		headers.put("sec-code", secCode);
		headers.put("session-id", AppUrls.sessionId);

		RequestParcelable request = new RequestParcelable(endpointUrl);
		request.setHeaders(headers);

		try {
			request.setEncryptedBody(jsonPayload.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The same RequestParcelable is reused, so every attempt sends identical headers and body.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();

				String result = responseHeaders.get("result");
				String errorCode = responseHeaders.get("error-code");

				// For example, result "error" with code "421" re-logs in and loops; result "error"
				// with any other code matches neither branch and just uses up an attempt.
				if ("error".equals(result) && "421".equals(errorCode)) {
					LoginManager.getInstance().autoLogin(ctx);
				} else if ("success".equals(responseHeaders.get("result"))) {
					return responseHeaders.get("path");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception ends the retries instead of consuming one, so the method falls
				// through to null.
				break;
			}
		}
		return null;
	}

	/**
	 * Unlike the other helpers, this one ignores the "success" header and returns any non-empty
	 * body.
	 */
	public static String postKeyValue(Context ctx, String key, String value,
			String endpointUrl) {
		RequestParcelable request = new RequestParcelable(endpointUrl);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put(key, value);
		request.setHeaders(headers);

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();
				String content = httpReq.getContent();

				if ("error".equals(responseHeaders.get("result"))
						&& "421".equals(responseHeaders.get("error-code"))) {
					LoginManager.getInstance().autoLogin(ctx);
				} else if (content != null && !"".equals(content)) {
					return content;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return null;
	}

	/**
	 * Posts to the security-code URL; error code "411" is turned into the literal "exceed" so
	 * callers can tell it apart from the null of a failed call.
	 */
	public static String postParams(Context ctx, HashMap<String, String> headers) {
		RequestParcelable request = new RequestParcelable(
				AppUrls.userSecCodeUrl);
		request.setHeaders(headers);

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();
				String content = httpReq.getContent();

				String result = responseHeaders.get("result");
				String errorCode = responseHeaders.get("error-code");

				if ("error".equals(result) && "421".equals(errorCode)) {
					LoginManager.getInstance().autoLogin(ctx);
				} else if ("error".equals(result) && "411".equals(errorCode)) {
					return "exceed";
				} else if ("success".equals(responseHeaders.get("result"))) {
					return content;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return null;
	}

	public static List<BackupCommonVO> fetchBackupList(Context ctx,
			String endpointUrl) {
		RequestParcelable request = new RequestParcelable(endpointUrl);

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();
				String content = httpReq.getContent();

				if ("error".equals(responseHeaders.get("result"))
						&& "421".equals(responseHeaders.get("error-code"))) {
					LoginManager.getInstance().autoLogin(ctx);
				} else {
					// Any answer other than the 421 re-login case goes to the parser, including
					// other error answers.
					return ResponseParser.parseBackupList(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return null;
	}

	public static Map<String, String> fetchSettings(Context ctx) {
		RequestParcelable request = new RequestParcelable(
				AppUrls.userLastDateUrl);

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();
				String content = httpReq.getContent();

				if ("error".equals(responseHeaders.get("result"))
						&& "421".equals(responseHeaders.get("error-code"))) {
					LoginManager.getInstance().autoLogin(ctx);
				} else {
					// As in fetchBackupList, every non-421 answer is parsed, whatever its result
					// header says.
					return ResponseParser.parseMap(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return null;
	}

	/**
	 * Same send-and-retry pattern as uploadData, but without session or security headers; the
	 * result is reduced to whether "success" came back.
	 */
	public static boolean uploadStatus(Context ctx, int recordCount,
			String jsonPayload, String endpointUrl) {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("data-count", String.valueOf(recordCount));

		RequestParcelable request = new RequestParcelable(endpointUrl);
		request.setHeaders(headers);

		try {
			request.setEncryptedBody(jsonPayload.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();

				if ("error".equals(responseHeaders.get("result"))
						&& "421".equals(responseHeaders.get("error-code"))) {
					LoginManager.getInstance().autoLogin(ctx);
				} else if ("success".equals(responseHeaders.get("result"))) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return false;
	}

	/**
	 * All four load methods read and delete the same file, so only the first call after a download
	 * can return data; later calls get null.
	 */
	public static ArrayList<HashMap<String, String>> loadBackupItems() {
		String json = readBackupFile();
		if (json != null && !"".equals(json.trim())) {
			return ResponseParser.parseHashMapList(json);
		}
		return null;
	}

	public static ArrayList<HashMap<String, String>> loadCallLogs() {
		String json = readBackupFile();
		if (json != null && !"".equals(json.trim())) {
			return ResponseParser.parseHashMapList(json);
		}
		return null;
	}

	public static HashMap<String, HashMap<String, List<HashMap<String, String>>>> loadGroupedItems() {
		String json = readBackupFile();
		if (json != null && !"".equals(json.trim())) {
			return ResponseParser.parseNestedMap(json);
		}
		return null;
	}

	public static ArrayList<HashMap<String, String>> loadMessages() {
		String json = readBackupFile();
		if (json != null && !"".equals(json.trim())) {
			return ResponseParser.parseHashMapList(json);
		}
		return null;
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks, deletes it, then unzips the bytes to a
	 * string; any exception, such as a missing file, yields null.
	 */
	private static String readBackupFile() {
		String result = null;
		File file = null;
		InputStream in = null;
		try {
			file = new File(backupPath);
			in = new FileInputStream(file);

			byte[] buffer = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int bytesRead = 0;
			while ((bytesRead = in.read(buffer)) > 0) {
				baos.write(buffer, 0, bytesRead);
			}
			byte[] raw = baos.toByteArray();
			baos.flush();
			baos.close();
			// The file is deleted before unzipping, so it is gone even when unzipping fails.
			file.delete();

			result = ZipUtils.unzipToString(raw);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	protected final void readBody(InputStream in, long contentLength)
			throws IOException {
		// Creating the FileOutputStream replaces any earlier file at backupPath.
		File file = new File(backupPath);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));

		byte[] buf = null;
		// A contentLength of zero or below copies nothing and leaves downloaded false, so
		// runBackup treats that attempt as not yet done.
		if (contentLength > 0) {
			buf = new byte[1024];
			int bytesRead = -1;

			while ((bytesRead = in.read(buf)) != -1) {
				bos.write(buf, 0, bytesRead);
			}
			downloaded = true;
		}

		if (in != null) {
			in.close();
		}

		bos.flush();
		bos.close();
	}

	@Override
	protected final void handleResponse(HttpResponse httpResponse) {
		response = readResponseHeaders(httpResponse);
	}

	/**
	 * The context must be an Activity whose Application is a NengApplication; otherwise the casts
	 * throw before the retry loop starts.
	 */
	public final boolean runBackup(Context context,
			String endpointUrl) {
		boolean success = false;
		request = new RequestParcelable(endpointUrl);

		// For example, a temp dir of /data/tmp gives /data/tmp/backup.zip.
		backupPath = ((NengApplication) ((Activity) context).getApplication())
				.getMyNengTempDir()
				+ File.separator
				+ "backup"
				+ ".zip";

		for (int i = 0; i < AppUrls.maxRetries; i++) {
			try {
				execute();
				// Success depends only on readBody having copied a body; an attempt that runs
				// without one is retried until maxRetries.
				if (downloaded) {
					downloaded = false;
					success = true;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return success;
	}
}
