/*
 * Background thread that fetches user records as string maps and turns each one into a UserInfoVO
 * holding an id, icon path and nickname. It replaces the host adapter's users list with these
 * objects and then sends message 1005 to the host's handler. The keyword decides which list is
 * fetched, as described at the branch below.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 		数据加载线程
 *		加载用户信息
 * 
 */
public final class ContactListLoader extends Thread {

	private FriendListAdapter host;
	private String keyword = "";

	public ContactListLoader(FriendListAdapter host,
			String keyword) {
		super();
		this.host = host;
		this.keyword = keyword;
	}

	public final void run() {
		// 获取用户基本信息
		ArrayList<HashMap<String, String>> dataList;
		// A non-empty keyword that differs from AppUrls.userId fetches that user's
		// details. Otherwise the recommended list is fetched and the shared AppUrls.mapList cache
		// is rebuilt.
		if (keyword != null && !"".equals(keyword) && !keyword.equals(AppUrls.userId)) {
			dataList = FriendRequests.fetchFriendDetails(
					host.context, keyword);
		} else {
			AppUrls.showTips = false;
			// 重新获取列表并缓存
			if (AppUrls.mapList != null && AppUrls.mapList.size() > 0) {
				AppUrls.mapList.clear();
			}
			dataList = FriendRequests.fetchRecommendedFriends(host.context);
			if (dataList != null && dataList.size() > 0) {
				// On a null or empty result the cache stays empty, because it was already cleared
				// above.
				AppUrls.mapList.addAll(dataList);
			}
		}
		// A new list is assigned instead of clearing the old one. It stays empty when the fetch
		// returned null or nothing, and message 1005 is still sent in that case.
		host.users = new ArrayList<UserInfoVO>();
		if (dataList != null && dataList.size() > 0) {
			for (HashMap<String, String> map : dataList) {
				// A key missing from a map leaves that field null on the UserInfoVO; the row is
				// still added.
				String userId = map.get("CONTACT_USER_ID");
				String photoPath = map.get("ICON_PATH");
				String userName = map.get("NICKNAME");
				UserInfoVO friend = new UserInfoVO();
				friend.setId(userId);
				friend.setIconPath(photoPath);
				friend.setNickname(userName);
				host.users.add(friend);
			}
		}
		host.handler.sendEmptyMessage(1005);
	}

}
