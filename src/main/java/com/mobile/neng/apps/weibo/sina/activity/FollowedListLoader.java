/*
 * Loads one page of the users that SinaWeiboFollowedActivity follows, on a background thread. If
 * the screen has no friends yet and AppUrls holds a cached list, it posts an updater instead of
 * fetching. Otherwise it fetches up to 200 users from the cursor and sends their uids to the app
 * server to learn which have friend data. It moves those users to the front, caches the list and
 * cursor in AppUrls and posts the rows to the UI thread. The activity's fetching flag lets only
 * one run work at a time, and a FollowedRefreshThread starts after rows are posted.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;
import com.mobile.neng.apps.weibo.sina.newapi.model.UserListPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微博关注列表加载线程
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
final class FollowedListLoader extends Thread {
	final SinaWeiboFollowedActivity activity;

	FollowedListLoader(final SinaWeiboFollowedActivity followedActivity) {
		// The byte argument is ignored; this constructor only delegates.
		this(followedActivity, (byte) 0);
	}

	private FollowedListLoader(final SinaWeiboFollowedActivity followedActivity, final byte b) {
		super();
		this.activity = followedActivity;
	}

	@Override
	public final void run() {
		// fetching stays false for the whole run and is restored at the end, or, for a page with
		// friends, by the runnable that adds them; a run that finds it false does nothing.
		boolean claimed;
		// Reading and clearing the flag under the activity's lock means only one of several runs
		// that start together sees true.
		synchronized (activity) {
			claimed = activity.fetching;
			activity.fetching = false;
		}
		if (claimed) {
			// The cached list is reused only while the screen has no friends of its own.
			if (activity.friends.size() == 0 && AppUrls.sinaNewApiList != null
					&& AppUrls.sinaNewApiList.size() > 0) {
				activity.handler.post(new FollowedListUpdater(this));
				
				activity.refreshEnabled = true;
				
				new FollowedRefreshThread(activity, 500).start();
			} else {
				
				activity.prefs.putBoolean("user_weibo_login", true);
				
				activity.ensureLogin();			
				NewApiClient client = NewApiClient.getInstance();
				// A client with no token gets the stored one before the request.
				if(client.getAccessToken() == null)
				{
					client.setAccessToken(NewApiClient2.loadToken(activity.context));
				}
				
				
				PagedQuery pagedQuery = new PagedQuery();
				pagedQuery.setCursor(activity.cursor);
				pagedQuery.setCount(200);
				
				//获取关注列表
				System.out.println("获取关注列表");
				UserListPage userListPage = NewApiClient2.getFriends(activity.context,pagedQuery,client);
				//如果有数据				
				if(userListPage!=null)
				{
					List<FriendEntry>  list  = userListPage.getUsers();
					activity.totalNumber = userListPage.getTotalNumber();
					activity.cursor = userListPage.getNextCursor();
					// A next cursor of 0 is stored as -1, which marks the last page; nextCursor
					// takes it with the page's rows, on the UI thread.
					if(activity.cursor==0)
					{
						activity.cursor = -1;
					}
					
					
					
						if (list != null && list.size() > 0
								&& activity.friends != null) {
							
							
							// Builds a comma-separated uid list. The list is non-empty here, so
							// exactly one trailing comma is removed; for example, uids 11 and 22
							// give "11,22".
							StringBuffer symbols = new StringBuffer();
		
							for (FriendEntry friendEntry : list) {
		
								symbols.append(friendEntry.getUid()).append(",");
							}
							// 删除最后一个','
							symbols.deleteCharAt(symbols.length() - 1);
		
							try {
								
								HashMap<String, String> headers = new HashMap<String, String>();
								headers.put("sso-code", String.valueOf(2));
								RequestParcelable requestParcelable = new RequestParcelable(AppUrls.socialWBFansUrl);
								try {
									byte[] uid = symbols.toString().getBytes("UTF-8");
									requestParcelable.setEncryptedBody(uid);
									requestParcelable.setHeaders(headers);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								
		
								// There are up to maxRetries attempts, and the loop breaks only
								// after a non-empty body has been parsed. An error result with
								// code 421 triggers auto-login before the next attempt; an
								// exception or an empty body also moves on to the next attempt.
								for (int i = 0; i < AppUrls.maxRetries; i++) {
									EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(
											requestParcelable);
									try {
										httpRequest.execute();
										ParcelMap responseHeaders = httpRequest.getHeaders();
										String content = httpRequest.getContent();
		
										final String errorCodeStr = "421";
										if ("error".equals(responseHeaders.get("result"))
												&& errorCodeStr.equals(responseHeaders.get("error-code"))) {											
		
											LoginManager.getInstance().autoLogin(activity.context);							
		
										}
		
										else {
		
											if (content != null && !"".equals(content.trim())) {
												Gson gson = new Gson();
		
												// The body is parsed as a map from uid to friend
												// data and then looked up by each entry's uid.
												Map<String, WeiboFriendsVO> users = gson
														.fromJson(content, new WeiboFriendsTypeToken(this).getType());
		
												// 匹配到的好友移到列表前面
												int start = 0;
												// A matched entry moves to index start, and the
												// entries between shift right by one, so index j+1
												// still holds the next unchecked entry. For example,
												// with [a,b,c] and only c matched, the list becomes
												// [c,a,b]; matched entries keep their relative
												// order.
												for (int j = 0; j < list.size(); j++) {
		
													FriendEntry entry = list.get(j);
													WeiboFriendsVO weiboFriendsVO = users.get(entry
															.getUid());
													if (weiboFriendsVO != null) {
														entry.setFriend(weiboFriendsVO);
		
														list.remove(j);
														list.add(start, entry);
														start++;
													}
												}
												break;
											}
		
										}
		
									} catch (Exception e) {
		
										e.printStackTrace();
		
									}
		
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
		
							// Entries are added (on the UI thread, below) even when the friend
							// lookup failed; they just carry no friend data.
							activity.friendsLoaded = true;
							
							// The same list object and the cursor are kept in AppUrls, where the
							// cached branch above finds them on a later run with an empty screen.
							AppUrls.sinaNewApiList = activity.friends;
							AppUrls.sinaCount = activity.cursor;
		
							activity.handler.post(new FollowedAdapterRefreshRunnable(this, list));
		
							activity.refreshEnabled = true;
							new FollowedRefreshThread(activity, 500).start();
							return;
						} else {
							// An empty page after the last cursor shows the promotion view and
							// refreshes the adapter. In both cases the cursor is pinned at -1.
							if(activity.cursor == -1) {
								activity.setPromotionView();
								activity.handler.post(new FollowedAdapterRefresher(this));
							}
							activity.cursor = -1;
						}
				}
			}			
			// This is reached after the cached branch or after a null or empty page, and it
			// reopens fetching for the next run.
			activity.fetching = true;
		}
	}
}
