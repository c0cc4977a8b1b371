/*
 * Gson type token that carries the generic type Map from String to WeiboFriendsVO, which parsing a
 * JSON object needs.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.Map;

final class FriendMapTypeToken extends TypeToken<Map<String, WeiboFriendsVO>> {
	private LoadFriendsThread adapterHolder;

	FriendMapTypeToken(LoadFriendsThread temp) {
		adapterHolder = temp;
	}
}
