package com.mobile.neng.apps.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态的工具类
 * 
 *
 */
public final class NetworkUtil {
	
	/**
	 * 获取ConnectivityManager的活动Network对象
	 * 
	 * @param context 当前调用的Context
	 * @return 活动的NetworkInfo对象或null
	 */
	public static NetworkInfo getActiveNetworkInfo2(Context context) {
		// 获得ConnectivityManager对象
		ConnectivityManager connMgr = 
			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取当前活动的Network对象
		return connMgr.getActiveNetworkInfo();
	}
	

}
