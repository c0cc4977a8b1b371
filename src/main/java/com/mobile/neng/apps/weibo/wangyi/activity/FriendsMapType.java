package com.mobile.neng.apps.weibo.wangyi.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

/**
 * Keeps the Map<String, WeiboFriendsVO> type of the app server's answer available to Gson.
 */
final class FriendsMapType extends TypeToken<Map<String, WeiboFriendsVO>> {

	private final FriendsLoadThread thread;

	FriendsMapType(FriendsLoadThread thread) {
		this.thread = thread;
	}
}
