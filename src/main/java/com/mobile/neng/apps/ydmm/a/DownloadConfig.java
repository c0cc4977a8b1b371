package com.mobile.neng.apps.ydmm.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置
 */
public final class DownloadConfig {

	/**
	 * 下载记录列表
	 */
	public static Map<String, DownloadItem> downloadItems = Collections.synchronizedMap(new HashMap<String, DownloadItem>());
	/**
	 * APK下载保在SD卡的目录
	 */
	public static String apkDirectory = "/ydmm/apk/";
	/**
	 * 计费接口, 可用系统属性 neng.mm.orderApiUrl 指定
	 */
	public static String orderApiUrl = System.getProperty("neng.mm.orderApiUrl", "http://203.0.113.10/mm/ds/order.api") + "?appId=";
}
