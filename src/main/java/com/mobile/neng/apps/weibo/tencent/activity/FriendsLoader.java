/*
 * Background loader for one page of followed Tencent Weibo accounts. When the screen has nothing
 * loaded and a cached list exists, it posts a runnable to show the cache. Otherwise it fetches a
 * page from the Weibo client, sends the page's names as an encrypted request to the app server,
 * moves friends the server knows to the front of the page, and posts the page for the UI thread to
 * add. Shared activity fields (notLoading, canLoadMore, loadFailed, page) coordinate it with other
 * loaders and the screen, and each successful path also starts an image loading thread.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;
import com.mobile.neng.apps.weibo.tencent.friends.FriendPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 腾讯微博已关注的人加载线程
 * 分页加载已关注的人后，到服务器查询对应的用户信息，
 * 查到的排在列表前面.
 */
final class FriendsLoader extends Thread {

    /**
     * Owning screen, whose list, paging and status fields this thread reads and sets.
     */
    final TencentWeiboFollowedActivity activity;
    

    @Override
    public void run() {
        // Skipped entirely while another load has cleared notLoading. It is set back to true at
        // the end, or, for a page with friends, by the runnable that adds them.
        boolean claimed;
        // The check and the clear of notLoading happen together under the activity lock, so of two
        // loaders started at once only one sees true and goes on.
        synchronized (activity) {
            claimed = activity.notLoading;
            activity.notLoading = false;
        }
        if (claimed) {
            // Fast path: an empty screen with a non-empty cached list reuses AppUrls.tencentList
            // instead of going to the network.
            if (activity.friends.size() == 0 && AppUrls.tencentList != null
                    && AppUrls.tencentList.size() > 0) {
                activity.handler.post(new FriendsRefreshRunnable(this));
                activity.canLoadMore = true;
                new ImageLoadThread(activity, 500).start();
            } else {
                activity.prefs.putBoolean("user_tencent_login", true);
                activity.firstPage = false;
                activity.notLoading = false;
                // The offset is pageSize times (page - 1): with pageSize 20 and page 3 the request
                // asks for 20 items starting at 40.
                FriendPage friendPage = activity.api.fetchIdolList(activity,
                        String.valueOf(activity.pageSize), String
                                .valueOf(activity.pageSize * (activity.page - 1)));
                if (friendPage != null) {
                    List<FriendInfo> friends = friendPage.getFriends();
                    // A null or empty friends list takes the else branch below, which flags
                    // failure only on the first page, so an empty later page just ends loading.
                    if (friends != null && friends.size() > 0 && activity.friends != null) {
                        StringBuffer jsonBuffer = new StringBuffer();
                        for (FriendInfo friend : friends) {
                            jsonBuffer.append(friend.getName()).append(",");
                        }
                        // Drops the trailing comma, so names a, b, c give the body "a,b,c". The
                        // list is non-empty here, so there is always a comma to remove.
                        jsonBuffer.deleteCharAt(jsonBuffer.length() - 1);
                        try {
                            HashMap<String, String> tempMap = new HashMap<String, String>();
                            tempMap.put("sso-code", String
                                    .valueOf(4));
                            RequestParcelable requestParcelable = new RequestParcelable(
                                    AppUrls.socialWBFansUrl);
                            // If encoding or header setup fails, the error is only logged and the
                            // request is still sent.
                            try {
                                requestParcelable.setEncryptedBody(jsonBuffer
                                        .toString().getBytes("UTF-8"));
                                requestParcelable.setHeaders(tempMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Up to AppUrls.maxRetries attempts, each with a new request object
                            // built from the same parcel. The loop leaves early only after a reply
                            // is parsed; a 421 auto-login, a blank body or an exception each use
                            // up one attempt.
                            for (int i = 0; i < AppUrls.maxRetries; i++) {
                                EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(
                                        requestParcelable);
                                try {
                                    httpRequest.execute();
                                    ParcelMap headerMap = httpRequest
                                            .getHeaders();
                                    String pageJSON = httpRequest.getContent();
                                    // After auto-login the loop tries again with the same request.
                                    if ("error".equals(headerMap.get("result"))
                                            && "421".equals(headerMap.get("error-code"))) {
                                        // 错误码 421 时自动登录
                                        LoginManager.getInstance().autoLogin(activity.context);
                                    } else if (pageJSON == null
                                            || "".equals(pageJSON.trim())) {
                                        continue;
                                    } else {
                                        Gson gson = new Gson();
                                        // The reply is read as a JSON object keyed by account
                                        // name; FriendsMapTypeToken supplies the generic map type
                                        // for Gson.
                                        Map<String, WeiboFriendsVO> map = gson.fromJson(
                                                pageJSON,
                                                new FriendsMapTypeToken(this).getType());
                                        // pos is where the next matched friend goes, so matches
                                        // keep their relative order at the front. Because pos
                                        // never exceeds index, only visited items shift: [a, b, c]
                                        // with only c matched becomes [c, a, b].
                                        int pos = 0;
                                        for (int index = 0; index < friends.size(); index++) {
                                            FriendInfo friend = friends
                                                    .get(index);
                                            WeiboFriendsVO vo = map.get(friend.getName());
                                            if (vo != null) {
                                                friend.setVo(vo);
                                                friends.remove(index);
                                                friends.add(pos, friend);
                                                pos++;
                                            } 
                                        }
                                        // A parsed reply ends the retries even if no name matched.
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } 
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Added (on the UI thread, below) whether or not the lookup succeeded;
                        // unmatched friends simply have no vo.
                        // The cache and the activity share one list object, so later pages appear
                        // in the cache too.
                        AppUrls.tencentList = activity.friends;
                        activity.handler.post(new AdapterNotifyRunnable(this, friends, friendPage.getHasNext()));
                        activity.canLoadMore = true;
                        new ImageLoadThread(activity, 500).start();
                        return;
                    } else {
                        // Only an empty first page counts as a failure; AdapterRefreshRunnable is
                        // posted so the list redraws.
                        if (activity.page == 1) {
                            activity.loadFailed = true;
                            activity.handler.post(new AdapterRefreshRunnable(this));
                        }
                    }
                } else {
                    // A null page flags failure whatever the page number and redraws through
                    // AdapterRefreshTask.
                    activity.loadFailed = true;
                    activity.handler.post(new AdapterRefreshTask(this));
                }
            }
            // Reached by the cache path and by every failure path, but not by a page with friends,
            // which returned above.
            activity.notLoading = true;
        }
    }

    FriendsLoader(TencentWeiboFollowedActivity activity) {
        this.activity = activity;
    }
}
