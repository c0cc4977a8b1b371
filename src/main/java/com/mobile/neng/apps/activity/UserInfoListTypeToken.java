/*
 * Gson type token subclass whose captured type is ArrayList<UserInfoVO>, letting Gson read a JSON
 * user array into that generic list.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

final class UserInfoListTypeToken extends TypeToken<ArrayList<UserInfoVO>> {
	
	private MayKnowFriendsLoader owner;
	
	UserInfoListTypeToken(MayKnowFriendsLoader loader) {
		owner = loader;
	}
}
