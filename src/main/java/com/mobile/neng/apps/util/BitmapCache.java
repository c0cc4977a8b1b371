/*
 * Caches bitmaps by string key in a WeakHashMap; isCached also rejects keys that map to null,
 * which containsKey alone would accept.
 */
package com.mobile.neng.apps.util;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

/**
 * Bitmap的缓存泛型
 * 
 *
 */
public final class BitmapCache extends WeakHashMap<String, Bitmap> {

	/**
	 * 判断指定缓存键是否存在，存在且内容不为空，才认为有缓存
	 */
	public final boolean isCached(String key) {
		return containsKey(key) && get(key) != null;
	}

}
