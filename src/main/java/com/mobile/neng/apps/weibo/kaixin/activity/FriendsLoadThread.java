/*
 * Loads one page of Kaixin friends on a worker thread. It asks the app server for a WeiboFriendsVO
 * for each uid, attaches the VOs that come back, and moves those friends to the front of the page.
 * offset advances only on a non-empty page. Every path ends by posting to uiHandler, either the
 * page refresh or LoadFinishedRunnable.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载开心网好友信息并同能视未安装应用的列表.
 */
final class FriendsLoadThread extends Thread {

    final KaixinFriendsActivity activity;

    FriendsLoadThread(KaixinFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // 标记开心网已登录
        activity.prefs.putBoolean("user_kaixin_login", true);

        // recycleOnDestroy, cleared by the adapter before this thread starts, is set back by the
        // runnable that applies the page on the UI thread.
        KaixinFriendsActivity.startLoading(activity);

        // 初始化标识
        activity.recycleOnDestroy = false;

        Bundle parameters = new Bundle();

        // The start index is offset times pageSize. With a pageSize of 20, offset 2 asks for
        // friends 40 to 59.
        parameters.putString("start", String.valueOf(activity.offset
                * activity.pageSize));

        parameters.putString("num", String.valueOf(activity.pageSize));

        try {

            // Blocking GET to the Kaixin friends URL.
            String jsonString = activity.api.request(activity,
                    KaixinApi.friendsUrl, parameters, "GET");

            // 数据加载完毕
            if (jsonString != null) {

                List<KaixinFriend> friends = KaixinFriend.parseList(jsonString);

                // A null or empty page, or a null activity list, is handled as the end of the list
                // below.
                if (friends != null && friends.size() > 0
                        && activity.friends != null) {

                    // Advanced before the page is posted, so the next load asks for the following
                    // page.
                    activity.offset++;

                    StringBuffer sb = new StringBuffer();

                    for (KaixinFriend friend : friends) {

                        sb.append(friend.uid).append(",");
                    }

                    // Drops the trailing comma, so uids a, b and c become "a,b,c". The page is
                    // non-empty here, so the buffer is too.
                    sb.deleteCharAt(sb.length() - 1);

                    try {

                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("sso-code", String.valueOf(3));

                        RequestParcelable requestParcelable = new RequestParcelable(
                                AppUrls.socialWBFansUrl);

                        try {
                            // If building the body fails, the error is only printed and the
                            // request is still sent below.
                            requestParcelable.setEncryptedBody(sb.toString()
                                    .getBytes("UTF-8"));
                            requestParcelable.setHeaders(headers);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Each attempt wraps the same parcel in a new EncryptedHttpRequest, and
                        // only a non-empty reply ends the loop early. After maxRetries attempts
                        // without one, the page is posted with no VOs attached.
                        for (int i = 0; i < AppUrls.maxRetries; i++) {

                            EncryptedHttpRequest encryptedHttpRequest = new EncryptedHttpRequest(
                                    requestParcelable);

                            try {

                                encryptedHttpRequest.execute();

                                ParcelMap parcelMap = encryptedHttpRequest
                                        .getHeaders();

                                String content = encryptedHttpRequest
                                        .getContent();

                                // An error result with code 421 triggers an automatic login, and
                                // the next attempt repeats the request.
                                if ("error".equals(parcelMap.get("result"))
                                        && "421".equals(parcelMap
                                                .get("error-code"))) {

                                    // 身份验证失败，重新登录
                                    LoginManager.getInstance().autoLogin(
                                            activity.context);

                                } else {

                                    if (content != null
                                            && !"".equals(content.trim())) {

                                        Type listType = new FriendMapTypeToken(
                                                this).getType();

                                        Map<String, WeiboFriendsVO> vos = new Gson()
                                                .fromJson(content, listType);

                                        // Moves matched friends to the front in their original
                                        // order, with index as the next front slot. With page [a,
                                        // b, c] and VOs for b and c, j=1 gives [b, a, c] and j=2
                                        // gives [b, c, a]. The remove and insert shift only
                                        // entries before j, so the loop still visits every entry
                                        // once.
                                        int index = 0;

                                        for (int j = 0; j < friends.size(); j++) {

                                            KaixinFriend friend = friends
                                                    .get(j);

                                            WeiboFriendsVO vo = vos
                                                    .get(friend.uid);

                                            if (vo != null) {

                                                friend.setFriendVO(vo);

                                                friends.remove(j);

                                                friends.add(index++, friend);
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
                        // A failure anywhere in the VO lookup falls through to posting the page as
                        // it stands.
                        e.printStackTrace();
                    }

                    // 刷新列表
                    activity.uiHandler.post(new ListRefreshAfterLoadRunnable(
                            this, friends));

                    // Set true so the avatar pass started next is not stopped by a flag that an
                    // earlier fling left false. That pass waits 500 ms.
                    activity.hasMore = true;

                    // 继续加载可视图片
                    new VisibleItemsLoadThread(activity, 500).start();

                } else { // 上一次查询返回为空

                    // Only an empty first page clears the list. An empty later page keeps the
                    // friends already shown.
                    if (activity.offset == 0) {

                        // 第一页即无数据
                        KaixinFriendsActivity.clearFriends(activity);

                        // 刷新列表
                        activity.uiHandler.post(new ListRefreshRunnable(this));
                    }

                    // -1 stops paging; the adapter then draws the last row as a friend. Done on
                    // the UI thread with the list told (the row count changes).
                    activity.uiHandler.post(new LoadFinishedRunnable(this));

                }
            } else { // 未返回数据

                // A null response only ends loading. offset does not change.
                activity.uiHandler.post(new LoadFinishedRunnable(this));
            }

        } catch (Exception e) {

            e.printStackTrace();

            // A request or parse failure outside the VO lookup also just ends loading.
            activity.uiHandler.post(new LoadFinishedRunnable(this));
        }

    }
}
