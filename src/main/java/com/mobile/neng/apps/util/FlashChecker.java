/*
 * Reports whether the package with the hard-coded name is installed. A missing package throws
 * inside getPackageInfo, and the empty catch turns that into false; an installed package whose
 * versionName is null also gives false.
 */
package com.mobile.neng.apps.util;

import android.content.Context;

/**
 * 安装Flash的检查工具类
 * 
 */
public final class FlashChecker {

	/**
	 * 是否已经安装flash插件
	 * 
	 * @param context 当前调用的Context
	 * @return
	 */
	public static boolean isFlashInstalled(Context context) {
		boolean result = false;
		
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo("com.adobe.flashplayer", 0).versionName;
		} catch (Exception e) {
		}
		if (versionName != null) {
			result = true;
		}

		return result;
	}
}
