/*
 * Sends a friend request through FriendRequests.addFriend on a background thread and reports to
 * the adapter's handler. It sends 106, with the SinaPostCallback as msg.obj, when the response is
 * exactly "success", and 107 otherwise.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class WeiboShareThread extends Thread {
    private WeiboListViewAdapter adapter;
    private String content;
    private String title;
    private SinaPostCallback callback;

    public WeiboShareThread(WeiboListViewAdapter adapter, String content,
            SinaPostCallback callback, String title) {
        this.adapter = adapter;
        this.content = content;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String response = FriendRequests.addFriend(adapter.context, this.content,
                this.title, 0);
        // Any other response, null included, yields 107, and the callback is not passed on.
        if ("success".equals(response)) {
            Message msg = this.adapter.handler.obtainMessage();
            msg.what = 106;
            msg.obj = this.callback;
            this.adapter.handler.sendMessage(msg);
        } else {
            Message msg = this.adapter.handler.obtainMessage();
            msg.what = 107;
            this.adapter.handler.sendMessage(msg);
        }

    }
}
