/*
 * Background thread that loads one page of followed users for WangyiWeiboFollowedActivity and
 * hands the rows to the UI thread. When the activity has no rows yet, it reuses the list cached in
 * AppUrls.wangyiList. Otherwise it sets the account token, asks friendsManager for up to 20 users
 * from the activity's cursor, and posts the joined user ids to the app server to learn which of
 * them have app accounts. Matched users get their WeiboFriendsVO and move to the front of the page
 * before FriendsLoadedRunnable adds the page. Paging state lives in the activity fields cursor,
 * nextCursor, totalCount and canLoad.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiAccount;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendsResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 微博关注用户列表项加载线程
 */
 final class FriendsLoadThread extends Thread {
	/**
	 * Activity whose list, handler and paging fields the thread reads and writes.
	 */
	final WangyiWeiboFollowedActivity activity;
	
	FriendsLoadThread(WangyiWeiboFollowedActivity activity) {
		this(activity, (byte)0);
	}
	
	private FriendsLoadThread(WangyiWeiboFollowedActivity activity, byte byte0) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// canLoad is checked again here and cleared before any work. It is set back to true at the
		// end, or, for a page with friends, by the runnable that adds them (FriendsLoadedRunnable).
		boolean claimed;
		// Reading and clearing canLoad under the activity's lock lets only one of several threads
		// started by getView go on; the others read false and do nothing.
		synchronized (activity) {
			claimed = activity.canLoad;
			activity.canLoad = false;
		}
		// When claimed, the cached list is shown if the activity holds no rows and the cache has
		// some; otherwise a page is fetched.
		if (claimed) {
			//已有缓存的关注用户列表时直接显示
			 if (activity.friendList.size() == 0 && AppUrls.wangyiList != null && AppUrls.wangyiList.size() > 0) {
	                activity.handler.post(new CachedFriendsRunnable(this));
	                activity.loadRequested = true;
	                (new DelayedTask(activity, 500)).start();
	            } else {
	            	//记录网易微博已登录，并设置帐户访问令牌
	                activity.prefs.putBoolean("user_wangyi_login", true);
	                activity.loginPending = false;
	                activity.canLoad = false;
	                // The token from WangyiInit is used first, and the saved account is read only
	                // when either part is missing. If neither source has both parts, no token is
	                // set and the query still runs.
	                if (WangyiInit.getInstance().getAccessToken() != null && WangyiInit.getInstance().getAccessSecret() != null) {
	                    activity.friendsManager.setAccessToken(WangyiInit.getInstance().getAccessToken(), WangyiInit.getInstance().getAccessSecret());
	                } else {
	                	//读取已保存的网易微博帐户信息
	                	 WangyiAccount wangyiAccount = WangyiAccountHelper.loadAccessToken(activity);
	                	  if (wangyiAccount != null && wangyiAccount.getAccessToken() != null && wangyiAccount.getAccessSecret() != null) {
	                		  	//设置帐户访问令牌
	 	                        activity.friendsManager.setAccessToken(wangyiAccount.getAccessToken(), wangyiAccount.getAccessSecret());
	 	                    }
 	                }
	                // Asks for a page of 20 starting at the activity's cursor, which is 0 on the
	                // first load.
	                PagedQuery query = new PagedQuery();
	                query.setCursor(activity.cursor);
	                query.setCount(20);
	                WangyiFriendsResult wangyiFriendsResult = null;
	                // Failures are only printed. A null result skips to the end, where canLoad
	                // becomes true again and nothing is posted.
	                try {
	                	//获得当前关注用户列表
	                	wangyiFriendsResult = activity.friendsManager.getFriends(query);
	                } catch (WeiboException weiboException) {
	                	 weiboException.printStackTrace();
	                } catch (Exception exception) {
	                    exception.printStackTrace();
	                }
	                if (wangyiFriendsResult != null) {
	                	//获得当前关注的用户
	                	 List<WangyiFriendItem> list = wangyiFriendsResult.getItems();
	                     activity.totalCount = wangyiFriendsResult.getTotalNumber();
	                     activity.nextCursor = wangyiFriendsResult.getNextCursor();
	                     //设置下一页的微博项ID
	                     if (activity.nextCursor == 0)
	                    	 activity.nextCursor = -1;
	                     // A next cursor of 0 is stored as -1, the value the adapter treats as "no
	                     // more pages"; cursor takes it with the page's rows, on the UI thread.
	                     // For a non-empty page, headerCount drops to 0 (in FriendsLoadedRunnable)
	                     // when this was the last page.
	                     if (list != null && list.size() > 0 && activity.friendList != null) {
		                      //拼接关注用户ID
		                      StringBuffer stringBuffer = new StringBuffer();
		                      // Joins the page's ids with commas, so ids 11 and 22 give "11,22".
		                      // The list is non-empty here, so deleting the last character always
		                      // removes a trailing comma.
		                      Iterator<WangyiFriendItem> iterator = list.iterator();
		                      do {
		                          if (!iterator.hasNext())
		                        	   break;
		                    	  WangyiFriendItem wangyiFriendItem = iterator.next();
		                    	  stringBuffer.append(wangyiFriendItem.getId()).append(",");
		                      } while (true);
		                      stringBuffer.deleteCharAt(stringBuffer.length() - 1);
		                      
		                      //查询关注用户对应的本应用用户信息
		                      try {
		                    	  //请求微博好友列表
		                          HashMap<String, String> headParams = new HashMap<String, String>();
		                          headParams.put("sso-code", String.valueOf(7));
		                          RequestParcelable requestParcelable = new RequestParcelable(AppUrls.socialWBFansUrl);
		                          try {
		                              requestParcelable.setEncryptedBody(stringBuffer.toString().getBytes("UTF-8"));
		                              requestParcelable.setHeaders(headParams);
		                          } catch (Exception e) {
		                              e.printStackTrace();
		                          }
		                          //循环请求网络响应
		                          int retries = 0;
		                          // Sends the id list up to AppUrls.maxRetries times. Error-code
		                          // 421 triggers autoLogin and another try, and an empty body or
		                          // an exception also leads to another try. The first non-empty
		                          // body is parsed and ends the loop. If every try fails, the page
		                          // is still shown, only without app user data.
		                          do {
		                              if (retries >= AppUrls.maxRetries)
		                          		  break;
		                              EncryptedHttpRequest encryptedHttpRequest = new EncryptedHttpRequest(requestParcelable);
		                              try {
		                                  encryptedHttpRequest.execute();
		                                  ParcelMap parcelMap = encryptedHttpRequest.getHeaders();
		                                  String responseText = encryptedHttpRequest.getContent();
		                                  //如果网络响应错误，主动登录
		                                  if ("error".equals(parcelMap.get("result")) && "421".equals(parcelMap.get("error-code")))
		                                      LoginManager.getInstance().autoLogin(activity.context);
		                                  else
		                                	   //解析JSON
		                                	  if (responseText != null && !"".equals(responseText.trim())) {
			                                      Gson gson = new Gson();
			                                      Type type = (new FriendsMapType(this)).getType();
			                                      // The response maps a followed user's id to that
			                                      // user's app profile. Ids missing from the map keep
			                                      // no WeiboFriendsVO, and the adapter draws them as
			                                      // invite rows.
			                                      Map<String, WeiboFriendsVO> usersInfo = (Map<String, WeiboFriendsVO>) gson.fromJson(responseText, type);
			                                      int count = 0;
			                                      for (int i = 0; i < list.size(); i++) {
			                                          WangyiFriendItem wangyiFriendItems = list.get(i);
			                                          WeiboFriendsVO weiboFriendsVO = usersInfo.get(wangyiFriendItems.getId());
			                                          if (weiboFriendsVO != null) {
			                                              wangyiFriendItems.setFriendsVO(weiboFriendsVO);
			                                              // Moves each matched item to index count, keeping
			                                              // matched items in their order. For [A, B, C] with
			                                              // only C matched, at i = 2 C is removed and inserted
			                                              // at 0, giving [C, A, B]. The items it passes shift
			                                              // right by one, so the loop visits none twice and
			                                              // skips none.
			                                              list.remove(i);
			                                              list.add(count, wangyiFriendItems);
			                                              count++;
			                                          }
			                                      }
		                                      break;
                                          }
                                          } catch (Exception exception) {
                                              exception.printStackTrace();
                                          }
                                          retries++;
                                      } while (true);
		                     } catch (Exception ex) {
		                          ex.printStackTrace();
		                      }
		                     // The cache keeps the activity's list object, which the posted
		                     // runnable fills, and wangyiCount keeps the next cursor.
		                     AppUrls.wangyiList = activity.friendList;
		                     AppUrls.wangyiCount = activity.nextCursor;
		                      //把微博用户添加到关注用户, 通知界面刷新列表
		                     activity.handler.post(new FriendsLoadedRunnable(this, list));
		                     activity.loadRequested = true;
		                      DelayedTask delayedTask = new DelayedTask(activity, 500);
		                     (delayedTask).start();
		                     return;
		                  } else {
		                      //无好友
		                     if (activity.nextCursor == -1) {
		                         // Reached for an empty page only when no next page exists.
		                         activity.noFriends = true;
		                         activity.handler.post(new NoFriendsRunnable(this));
		                      }
		                      // With cursor -1, getView draws user rows at every position instead
		                      // of the loading row.
		                      activity.cursor = -1;
	                  }
	               }
	           }
	        activity.canLoad = true;
		}
	}
}
