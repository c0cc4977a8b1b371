package com.mobile.neng.apps.weibo.renren.friends;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes one page of Renren friends: asks the app server which of them are app users (sso-code 6),
 * puts those first, and posts the page to the UI thread, which appends it to the list and updates
 * the paging state. It makes network calls, so it runs on the thread that delivered the response.
 */
final class FriendsListHolder implements Runnable {

	final FriendsCallback callback;
	private final FriendsResponse response;

	FriendsListHolder(FriendsCallback callback, FriendsResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		RenrenFriendsActivity activity = this.callback.activity;
		ArrayList<FriendListItem> friends = this.response.getFriendList();
		if (friends == null || friends.size() == 0 || activity.friendList == null) {
			// An empty page ends paging, on the UI thread (AdapterRefreshTask).
			activity.handler.post(new AdapterRefreshTask(this));
			return;
		}

		StringBuffer sb = new StringBuffer();
		for (FriendListItem friend : friends) {
			sb.append(friend.getId()).append(",");
		}
		sb.deleteCharAt(sb.length() - 1);
		try {
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("sso-code", String.valueOf(6));
			RequestParcelable requestParcelable = new RequestParcelable(AppUrls.socialWBFansUrl);
			requestParcelable.setEncryptedBody(sb.toString().getBytes("UTF-8"));
			requestParcelable.setHeaders(headers);
			// Up to maxRetries attempts; 421 logs in again and retries, the first non-empty
			// answer ends the loop.
			for (int retry = 0; retry < AppUrls.maxRetries; retry++) {
				EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
				try {
					request.execute();
					ParcelMap result = request.getHeaders();
					String content = request.getContent();
					if ("error".equals(result.get("result")) && "421".equals(result.get("error-code"))) {
						LoginManager.getInstance().autoLogin(activity.context);
					} else if (content != null && !"".equals(content.trim())) {
						Map<String, WeiboFriendsVO> users = new Gson().fromJson(content, new FriendsMapTypeToken(this).getType());
						int offset = 0;
						// App users move to the front in their original order.
						for (int i = 0; i < friends.size(); i++) {
							FriendListItem item = friends.get(i);
							WeiboFriendsVO vo = users == null ? null : users.get(String.valueOf(item.getId()));
							if (vo != null) {
								item.setWeiboFriend(vo);
								friends.remove(i);
								friends.add(offset++, item);
							}
						}
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.page++;
		// The page is added and the paging state set on the UI thread, with the list told.
		activity.handler.post(new AdapterRefreshRunnable(this, friends));
		new AvatarLoadThread(activity, 500).start();
	}
}
