package com.mobile.neng.apps.weibo.sina.http;

/**
 * A file part of a multipart/form-data request, e.g. the "pic" of statuses/upload.
 */
public final class MultipartParam {

	private String name;
	private byte[] content;

	public MultipartParam(String name, byte[] content) {
		this.name = name;
		this.content = content;
	}

	public final String getName() {
		return name;
	}

	public final byte[] getContent() {
		return content;
	}
}
