/*
 * Prints debug messages to standard output only while AppUrls.activeFlag is true.
 */
package com.mobile.neng.apps.util;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 基于本地参数设置的应用程序LOG工具类
 * 
 *
 */
public final class Logger {

	/**
	 * ADB日志开关
	 * 
	 * @param msg
	 */
	public static void debug(String msg) {
		if (AppUrls.activeFlag) {
			System.out.println(msg);
		}
	}
	
}
