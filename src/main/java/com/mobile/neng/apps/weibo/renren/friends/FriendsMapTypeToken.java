package com.mobile.neng.apps.weibo.renren.friends;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

/**
 * Subclassing keeps the Map<String, WeiboFriendsVO> type available to Gson at runtime.
 */
final class FriendsMapTypeToken extends TypeToken<Map<String, WeiboFriendsVO>> {
	
	private FriendsListHolder holder;
	
	FriendsMapTypeToken(FriendsListHolder holder) {
		
		this.holder = holder;
	}
}
