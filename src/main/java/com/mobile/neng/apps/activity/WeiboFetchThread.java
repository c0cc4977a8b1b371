/*
 * Loads one page of up to 200 Sina Weibo friends on a background thread, then asks the server for
 * each friend's category list and attaches it. It first sets the weibo access token from
 * SinaHttpHelper, or falls back to the token saved on the device. Results go to the adapter's
 * handler: 100 with the WeiboFriendsResult, or 101 when the fetch throws or returns no users.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sina.model.WeiboFriendsResult;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.List;
import java.util.Map;

/**
 * 获取新浪微博好友列表线程
 */
final class WeiboFetchThread extends Thread {
	
	private int page = 1;
	private WeiboListViewAdapter adapter;
	
	public WeiboFetchThread(WeiboListViewAdapter adapter, int page) {
		super();
		this.adapter = adapter;
		this.page = page;
		// The toast is shown from the constructor, so the thread object must be created on a
		// thread with a Looper, such as the UI thread.
		Toast.makeText(adapter.context, R.string.activity_main_sina_login_hint, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public final void run() {
		WeiboFriendsResult result = null;
		// loading is set before any request starts.
		adapter.loading = true;
		// Both token and secret must be non-null; if neither source has both, the request runs
		// without a token being set here.
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getSecret() != null) {
			adapter.weibo.setAccessToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getSecret());
		} else {
			AccessToken accessToken = Weibo.loadAccessToken(adapter.context);
			if (accessToken != null && accessToken.getToken() != null && accessToken.getSecret() != null) {
				adapter.weibo.setAccessToken(accessToken.getToken(), accessToken.getSecret());
			}
		}
		try {
			PagedQuery query = new PagedQuery();
			query.setPage(page);
			query.setCount(200);	//每页取200个
			result = adapter.weibo.getFriends(query);
			if (result != null && result.getUsers() != null && result.getUsers().size() > 0) {
				//获取好友的type，也就是分类列表
				List<SinaPostCallback> users = result.getUsers();
				StringBuffer ids = new StringBuffer();
				for (SinaPostCallback user : users) {
					ids.append(user.getUid()).append(",");
				}
				// The trailing comma is removed, e.g. uids 11 and 22 give "11,22"; the user list
				// is non-empty here, so there is always a comma to remove.
				ids.deleteCharAt(ids.length() - 1);
				final RequestParcelable parcelable;
				try {
					parcelable = new RequestParcelable(AppUrls.socialWeiBoFansUrl);
					try {
						// An encoding failure is only printed, and the requests are still sent.
						parcelable.setEncryptedBody(ids.toString().getBytes("UTF-8"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A 421 error reply triggers autoLogin and another attempt. An empty body or
					// an exception also moves on to the next attempt. A non-empty body is parsed
					// as a map from uid to category list and ends the loop.
					for (int i = 0; i < AppUrls.maxRetries; i++) {
						final EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
						try {
							request.execute();
							final ParcelMap map = request.getHeaders();
							final String content = request.getContent();
							//需要重新登录
							if ("error".equals(map.get("result")) 
									&& "421".equals(map.get("error-code"))) {
								LoginManager.getInstance().autoLogin(adapter.context);
							} else {
								if (content != null && !"".equals(content.trim())) {
									final Gson gson = new Gson();
									final Map<String, List<WeiboFriendsVO>> types = gson.fromJson(content, new WeiboFriendsTypeToken(this).getType());
									for (SinaPostCallback user : users) {
										List<WeiboFriendsVO> t = types.get(user.getUid());
										// Users missing from the map, or with an empty list, keep
										// their friend list unchanged.
										if (t != null && t.size() > 0) {
											user.setFriendList(t);
										}
									}
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// If building the request fails, 101 is sent here and the 100 message below
					// still follows.
					Message msg = adapter.handler.obtainMessage();
					msg.what = 101;
					adapter.handler.sendMessage(msg);
				}
				// 100 is sent after the lookup whether or not any attempt succeeded, so users may
				// arrive without categories.
				Message msg = adapter.handler.obtainMessage();
				msg.what = 100;
				msg.obj = result;
				adapter.handler.sendMessage(msg);
			} else {
				Message msg = adapter.handler.obtainMessage();
				msg.what = 101;
				adapter.handler.sendMessage(msg);
			}
		} catch (WeiboException e) {
			e.printStackTrace();
			Message msg = adapter.handler.obtainMessage();
			msg.what = 101;
			adapter.handler.sendMessage(msg);
		}
	}
}
