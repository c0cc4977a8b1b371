/*
 * Sends one event with a single value to MobclickAgent.onEvent, after printing its id through
 * Logger.debug.
 */
package com.mobile.neng.apps.util;

import android.content.Context;

/**
 * 友盟事件记录器
 *
 */
public final class EventLogger {

	/**
	 * 友盟统计方法
	 */
	public static void logEvent(Context context, String eventId, String eventValue){
		Logger.debug("event_id:" + eventId);
		com.umeng.analytics.MobclickAgent.onEvent(context, eventId, eventValue);
	}
	
}
