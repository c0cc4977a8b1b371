package com.mobile.neng.apps.weibo.util;

import com.mobile.neng.apps.util.Md5Util;

/**
 * Names of the cache files of downloaded pictures.
 */
public final class UrlFileNames {

	private UrlFileNames() {
	}

	/**
	 * The cache file name for an address: the MD5 of the address, or null when there is none.
	 */
	public static String toFileName(String url) {
		if (url == null || url.trim().length() == 0) {
			return null;
		}
		return Md5Util.md5(url.trim());
	}
}
