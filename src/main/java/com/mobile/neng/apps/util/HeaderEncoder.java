package com.mobile.neng.apps.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 请求头中文字的编码: UTF-8 文字按 URL 编码 (application/x-www-form-urlencoded) 成 ASCII, 可还原
 */
public final class HeaderEncoder {

	/** UTF-8 bytes to URL-encoded ASCII text, e.g. "乐 玩" gives "%E4%B9%90+%E7%8E%A9". */
	public static String encode(byte[] data) {
		try {
			return URLEncoder.encode(new String(data, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reverses encode. Text that is not URL-encoded (a stray '%') is returned as it is. */
	public static String decode(byte[] data) {
		try {
			String text = new String(data, "UTF-8");
			try {
				return URLDecoder.decode(text, "UTF-8");
			} catch (IllegalArgumentException e) {
				return text;
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
