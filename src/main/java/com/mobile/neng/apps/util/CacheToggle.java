/*
 * Toggles a key in the shared AppUrls.cacheMap: a key that is present is removed and a missing key
 * is added. A null objectName is stored as the text "null" through String.valueOf.
 */
package com.mobile.neng.apps.util;

import com.mobile.neng.apps.config.AppUrls;

import java.util.Iterator;

/**
 * 具有开合状态的数据缓存工具类
 * 
 *
 */
public final class CacheToggle {

	/**
	 * 指定键是否存在于缓存Map中，如果存在，移除，如果不存在，加入
	 * 
	 * @param mapKey 缓存键
	 * @param objectName 缓存的对象名
	 */
	public static void toggleMapEntry(String mapKey, String objectName) {
		// A null map, or a null or blank key, leaves the map unchanged.
		if (AppUrls.cacheMap == null || mapKey == null || "".equals(mapKey.trim())) {
			return;
		}
		if(AppUrls.cacheMap.size()> 0){
			boolean found = false;
			Iterator<String> iters = AppUrls.cacheMap.keySet().iterator(); 
			while(iters.hasNext()){
				String objectKey = iters.next();
				if(objectKey.equals(mapKey)){
					/*
					 * 先通过迭代器移除，再调用Map自身的remove方法
					 */
					iters.remove();
					found = true;
					AppUrls.cacheMap.remove(objectKey);
					// The loop stops right after the removal, so the iterator is not advanced
					// after the map has changed.
					break;
				}
			}
			if (!found) {
				AppUrls.cacheMap.put(mapKey, String.valueOf(objectName));
			}
		}else{
			/*
			 * 空Map不需要判断对象是否存在，直接放入
			 */
			AppUrls.cacheMap.put(mapKey, String.valueOf(objectName));
		}
	}
}
