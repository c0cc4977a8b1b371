/*
 * Sends a status update naming userId through NewApiClient2 on a background thread, and first
 * loads a stored access token into the shared NewApiClient if it has none. The outcome is reported
 * by posting InviteSuccessToast or InviteFailedToast to the activity's handler, so the toast runs
 * on that handler's thread.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.weibo.sina.newapi.ApiException;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;

/**
 * The thread loading the followed friend list.
 * 
 */
final class FollowedFriendsLoadThread extends Thread {

    final SinaWeiboFollowedActivity activity;

    public FollowedFriendsLoadThread(SinaWeiboFollowedActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        NewApiClient api = NewApiClient.getInstance();
        if (api.getAccessToken() == null) {
            api.setAccessToken(NewApiClient2.loadToken(activity.context));
        }
        String response;
        try {
            response = NewApiClient2.updateStatus(activity.context, userId, api);
        } catch (ApiException e) {
            e.printStackTrace();
            response = null;
        }
        if (response != null) {
            activity.handler.post(new InviteSuccessToast(this));
        } else {
            activity.handler.post(new InviteFailedToast(this));
        }
    }

    private String userId;

}
