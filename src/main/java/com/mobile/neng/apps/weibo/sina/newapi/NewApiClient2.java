package com.mobile.neng.apps.weibo.sina.newapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;
import com.mobile.neng.apps.weibo.sina.newapi.model.UserListPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sina weibo (API version 2) calls of the app and its stored login, kept in the
 * "sina_sdk_storage" preferences.
 */
public final class NewApiClient2 {

	private static final String PREFS = "sina_sdk_storage";

	private NewApiClient2() {
	}

	/**
	 * The stored token, or null when none is stored.
	 */
	public static AccessToken loadToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString("sina_sdk_storage_access_token", null);
		if (token == null) {
			return null;
		}
		return new AccessToken(token, prefs.getString("sina_sdk_storage_access_token_secret", null));
	}

	/**
	 * Stores the token and the user (uid, avatar, nick). Returns whether it was written.
	 */
	public static boolean saveFriend(Context context, SinaToken token, FriendEntry friend) {
		if (token == null || friend == null || friend.getUid() == null) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("sina_sdk_storage_access_token", token.getAccessToken());
		editor.putString("sina_sdk_storage_access_token_secret", token.getAccessTokenSecret());
		editor.putString("sina_sdk_storage_uid", friend.getUid());
		editor.putString("sina_sdk_storage_logo", friend.getProfileImageUrl() == null ? null : friend.getProfileImageUrl().toString());
		editor.putString("sina_sdk_storage_nick", friend.getScreenName());
		return editor.commit();
	}

	/**
	 * Forgets the stored login and the shared client's token.
	 */
	public static void clearSession(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
		NewApiClient.getInstance().setAccessToken(null);
	}

	/**
	 * The logged-in user (account/get_uid, then users/show), with the shared client's token, or
	 * the stored one when the client has none. Null when there is no token or a request fails.
	 */
	public static FriendEntry loadFriend(Context context) {
		NewApiClient client = NewApiClient.getInstance();
		if (client.getAccessToken() == null) {
			client.setAccessToken(loadToken(context));
		}
		if (client.getAccessToken() == null) {
			return null;
		}
		try {
			String uid = new WeiboJsonObject(client.request("GET", "account/get_uid.json", new ArrayList<String[]>())).getString("uid");
			List<String[]> params = new ArrayList<String[]>();
			params.add(new String[] { "uid", uid });
			return new FriendEntry(new WeiboJsonObject(client.request("GET", "users/show.json", params)));
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JsonException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as loadFriend; the name activity/SinaSdkLoginThread calls.
	 */
	public static FriendEntry login(Context context) {
		return loadFriend(context);
	}

	/**
	 * One page of the users the stored user follows (friendships/friends), from the query's
	 * cursor. Null when there is no stored user or the request fails.
	 */
	public static UserListPage getFriends(Context context, PagedQuery query, NewApiClient client) {
		String uid = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("sina_sdk_storage_uid", null);
		if (uid == null) {
			return null;
		}
		List<String[]> params = query.toParams();
		params.add(new String[] { "uid", uid });
		try {
			return UserListPage.parse(client.request("GET", "friendships/friends.json", params));
		} catch (ApiException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Posts the text as a status of the logged-in user; returns the answer's text.
	 */
	public static String updateStatus(Context context, String text, NewApiClient client) throws ApiException {
		if (client.getAccessToken() == null) {
			client.setAccessToken(loadToken(context));
		}
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "status", text });
		return client.request("POST", "statuses/update.json", params);
	}

	/**
	 * Follows the user uid; returns false when the request fails.
	 */
	public static boolean follow(Context context, String uid) {
		NewApiClient client = NewApiClient.getInstance();
		if (client.getAccessToken() == null) {
			client.setAccessToken(loadToken(context));
		}
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "uid", uid });
		try {
			client.request("POST", "friendships/create.json", params);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
			return false;
		}
	}
}
