/*
 * Holds one request (URL, params, headers, raw body and the charset name in action) and carries it
 * across Android Parcels. writeToParcel and the Parcel constructor must keep the same field order:
 * action, type, url, params, headers, then the body length, with -1 for null, and the body bytes.
 */
package com.mobile.neng.apps.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.neng.apps.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class RequestParcelable implements Parcelable {
	public static final Parcelable.Creator<RequestParcelable> CREATOR = new RequestParcelableCreator();

	/**
	 * 请求参数
	 */
	private HashMap<String, String> params;

	/**
	 * 请求地址
	 */
	private String url;

	/**
	 * 请求头信息
	 */
	private HashMap<String, String> headers;

	/**
	 * 请求内容
	 */
	protected byte[] body;

	/**
	 * Written to and read from the parcel, with no accessor.
	 */
	private int type;

	/**
	 * 请求参数的字符编码
	 */
	private String action;

	public final String getAction() {
		return action;
	}

	public final void setAction(String action) {
		this.action = action;
	}

	public final void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	public RequestParcelable(String url) {
		super();
		this.url = url;
	}

	/**
	 * Stores the fixed header bytes followed by the zipped data as the body. A null argument or an
	 * IOException leaves the previous body in place. Any non-empty body makes execute send a POST.
	 */
	public void setEncryptedBody(byte[] data) {
		if (data != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			try {
				byte head[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 1, 2, 3, 4, 5,
						6, 7, 8, 9, 0 };
				os.write(head);
				os.write(ZipUtils.zip(data));
				body = os.toByteArray();
				os.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public final String getUrl() {
		return url;
	}

	public final HashMap<String, String> getParams() {
		return params;
	}

	public final HashMap<String, String> getHeaders() {
		return headers;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final byte[] getBody() {
		return body;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.action);
		out.writeInt(this.type);
		out.writeString(this.url);
		out.writeMap(this.params);
		out.writeMap(this.headers);
		if (body == null) {
			// -1 marks a null body, so it comes back as null rather than as an empty array.
			out.writeInt(-1);
		} else {
			out.writeInt(body.length);
			out.writeByteArray(body);
		}
	}

	public RequestParcelable(Parcel in) {
		action = in.readString();
		type = in.readInt();
		url = in.readString();
		// The maps hold String keys and values, which the system class loader can restore.
		this.params = in.readHashMap(ClassLoader.getSystemClassLoader());
		this.headers = in.readHashMap(ClassLoader.getSystemClassLoader());
		try {
			int size = in.readInt();
			if (size == -1) {
				body = null;
			} else {
				// The array is sized from the written length because readByteArray needs a
				// destination of exactly that length.
				body = new byte[size];
				in.readByteArray(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
