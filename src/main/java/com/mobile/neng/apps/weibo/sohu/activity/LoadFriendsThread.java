/*
 * Loads one page of followed users on a background thread. It sets the Sohu access token, fetches
 * the page at activity.cursor and advances the cursor, then posts the page's ids to
 * socialWBFansUrl, up to AppUrls.maxRetries times, to attach WeiboFriendsVO info and move matched
 * users to the front. Results reach the list only through runnables posted to activity.uiHandler;
 * after a page is posted, ready is set and PhotoLoaderThread fetches avatars.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sohu.FriendQuery;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;
import com.mobile.neng.apps.weibo.sohu.friends.FriendPage;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAccessToken;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadFriendsThread extends Thread {

    final SohuWeiboFollowedActivity activity;

    LoadFriendsThread(SohuWeiboFollowedActivity activity) {
        this.activity = activity;
    }
   
    public void run() {        
    	
    	// Sets the user_sohu_login preference on every run.
    	activity.prefs.putBoolean("user_sohu_login", true);

        // loading, cleared by getView before this thread starts, is set back by the runnable that
        // applies the page on the UI thread (FriendListRefresher or FriendListRefresherAlt).
        activity.canLoadMore = false;

        // An empty or null cursor skips the fetch; the thread then only sets loading back to true.
        if(!TextUtils.isEmpty(activity.cursor)){
        	
        	// The in-memory SohuAuth pair is used when both parts are set; otherwise a saved token
        	// is read, and if none was saved sohuApi keeps whatever token it already has.
        	if(SohuAuth.getInstance().getToken() == null || SohuAuth.getInstance().getTokenSecret() == null){
            	//获取已保存的token
            	SohuAccessToken authorizeToken = SohuApi.readAccessToken(activity);
            	if(authorizeToken != null && authorizeToken.getToken() != null
            			&& authorizeToken.getTokenSecret() != null){
            		//如果之前保存过token
            		activity.sohuApi.setAccessToken(authorizeToken.getToken(),authorizeToken.getTokenSecret());
            	}
            }else{
            	activity.sohuApi.setAccessToken(SohuAuth.getInstance().getToken(),SohuAuth.getInstance().getTokenSecret());
            }

            FriendQuery params = new FriendQuery();
            params.setCursor(activity.cursor);

            // Any exception from getFriends leaves this null, which posts FriendListRefresherAlt
            // below.
            FriendPage followedPage = null;
            try {
                followedPage = activity.sohuApi.getFriends(params);
            } catch (WeiboException we) {
                we.printStackTrace();
            } catch(Exception e){
                e.printStackTrace();
            }
            if (followedPage != null) {
                List<FeedItem> followed = followedPage.getUsers();
                if (followed != null && followed.size() > 0 && activity.friends != null) {
                	
                    // A new cursor means more pages, so the loading row stays. An unchanged or
                    // missing cursor ends paging. The row count changes with the page, below.
                    int headerCount;
                    // Example: cursor "-1" and a page cursor "c2" give headerCount 1 and cursor
                    // "c2"; a later page returning "c2" again gives 0.
                    if (activity.cursor != null && followedPage.getCursorId() != null
                            && !activity.cursor.equals(followedPage.getCursorId())) {
                        headerCount = 1;
                        activity.cursor = followedPage.getCursorId();
                    } else {
                        headerCount = 0;
                    }

                    // Builds the ids as "id1,id2,…"; followed is non-empty here, so deleteCharAt
                    // always removes the trailing comma.
                    StringBuffer sb = new StringBuffer();
                    for (FeedItem f : followed) {
                        sb.append(f.getId()).append(",");
                    }
                    sb.deleteCharAt(sb.length()-1);
                    
                    HashMap<String, String> headers;
                    try {
                    	
                    	//sso参数
			        	headers = new HashMap<String, String>();
			        	headers.put("sso-code", String.valueOf(5));
			        	RequestParcelable requestParcelable = new RequestParcelable(AppUrls.socialWBFansUrl);
			    		// If encoding or setting headers throws, the error is printed and the
			    		// request is still sent.
			    		try {
							requestParcelable.setEncryptedBody(sb.toString().getBytes("UTF-8"));
							requestParcelable.setHeaders(headers);
						} catch (Exception e) {
							e.printStackTrace();
						}
			    		
			    		// The loop breaks only after a non-empty body is parsed; a 421 error
			    		// header triggers autoLogin, while an empty body or any exception,
			    		// including a bad JSON body, just moves to the next attempt.
			    		maxRetryBlock: for (int retry = 0; retry < AppUrls.maxRetries; retry++) {
			    			EncryptedHttpRequest encryptedHttpRequest = new EncryptedHttpRequest(requestParcelable);
			    			try {
			    				encryptedHttpRequest.execute();
			    				ParcelMap result = encryptedHttpRequest.getHeaders();
			    				String content = encryptedHttpRequest.getContent();
			    				if("error".equals(result.get("result")) && "421".equals(result.get("error-code"))){//SSO
			    					LoginManager.getInstance().autoLogin(activity.context);
			    				}else if(content != null && !"".equals(content.trim())){
			    					
			    					Gson gson = new Gson();
			    					// The body is read as a map from user id to WeiboFriendsVO.
			    					Map<String, WeiboFriendsVO> contentInfo = gson.fromJson(content,new FriendMapTypeToken(this).getType());
			    					int offset = 0;
			    					// Matched users move to the front in their original order:
			    					// [A,B,C] with B and C matched becomes [B,A,C] at i=1 and
			    					// [B,C,A] at i=2.
			    					for(int i =0 ; i < followed.size(); i++){
			    						
			    						FeedItem item = followed.get(i);
			    						WeiboFriendsVO result2 = contentInfo.get(item.getId()) ;
			    						if(result2 != null){
			    							item.setFriendInfo(result2);
			    							// Removing at i and inserting at offset, never above
			    							// i, only shifts already visited items, so no item is
			    							// skipped.
			    							followed.remove(i);
				    						followed.add(offset, item);//添加在前面去
				    						++offset;
			    						}
			    						
			    					}
			    					break maxRetryBlock;
			    				}
			    			} catch (Exception e) {
			    				e.printStackTrace();
			    			}
			    		}
                        
                    } catch (Exception igore) {
                        igore.printStackTrace();
                    }

                    // Added even if enrichment failed, so the page still appears without friend
                    // info, on the UI thread with the list told.
                    activity.uiHandler.post(new FriendListRefresher(this, followed, headerCount));//刷新

                    activity.ready = true;

                    new PhotoLoaderThread(activity, 500).start();

                    // Returning here skips the FriendListRefresherAlt posts and the loading reset
                    // at the end.
                    return;
                }

                // An empty page ends paging (FriendListRefresherAlt, on the UI thread). On the first
                // page it also switches the list to the "no followed friends" message.
                if (activity.cursor.equals("-1")) {
                    activity.noFollows = true;
                }
                activity.uiHandler.post(new FriendListRefresherAlt(this));
            } else {
                // A failed fetch also ends paging but leaves noFollows false, even on the first
                // page.
                activity.uiHandler.post(new FriendListRefresherAlt(this));
            }
            return;
        }
        activity.loading = true;
    }
}
