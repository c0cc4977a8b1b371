/*
 * Posts a Sina Weibo status on a background thread and reports the outcome to the adapter's
 * handler. It sends 104 when updateStatus returns a result, and 105 when it returns null or throws
 * WeiboException. Before posting, it sets a token pair on the shared Weibo instance.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

final class WeiboFriendSearchThread extends Thread {
    private WeiboListViewAdapter adapter;
    private String userId;

    public WeiboFriendSearchThread(WeiboListViewAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public final void run() {
        Weibo weibo = SinaHttpHelper.getInstance().getWeibo();
        // Tokens already held by SinaHttpHelper take priority; the stored AccessToken is read only
        // when either of them is null.
        if (SinaHttpHelper.getInstance().getToken() != null
                && SinaHttpHelper.getInstance().getTokenSecret() != null) {
            weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
        } else {
            AccessToken accessToken = Weibo.loadAccessToken(this.adapter.context);
            // If the stored pair is incomplete as well, no token is set and the post goes ahead
            // with whatever the Weibo instance already holds.
            if (accessToken != null && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
                // 设置accessToken
                weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
            }
        }

        try {
            // userId carries the invitation text (ShareInviteClickListener, InviteClickListener): it is
            // posted as a status, and 104 reports it sent.
            if (weibo.updateStatus(userId) != null) {
                Message msg = this.adapter.handler.obtainMessage();
                msg.what = 104;
                this.adapter.handler.sendMessage(msg);
            } else {
                Message msg = this.adapter.handler.obtainMessage();
                msg.what = 105;
                this.adapter.handler.sendMessage(msg);
            }
        } catch (WeiboException e) {
            // A failure is reported with the same 105 as a null result, so the handler cannot tell
            // the two apart.
            e.printStackTrace();
            Message msg = this.adapter.handler.obtainMessage();
            msg.what = 105;
            this.adapter.handler.sendMessage(msg);
        }
    }
}
