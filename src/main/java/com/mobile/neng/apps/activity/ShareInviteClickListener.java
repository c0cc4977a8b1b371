/*
 * Dialog button listener that starts a Weibo friend search thread carrying a fixed invitation text
 * with the device model appended.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.os.Build;

final class ShareInviteClickListener implements DialogInterface.OnClickListener {
    private WeiboListViewAdapter adapter;

    ShareInviteClickListener(WeiboListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Build.MODEL is read at tap time, so the text ends with the current device's model name.
        new WeiboFriendSearchThread(this.adapter,
                "我在玩安卓能助手，在这里可以免费下载成千上万好玩的游戏应用，你可以邀请你的朋友加入，追踪查看好友都在玩什么，童鞋们赶紧来能助手围观吧~~~猛击这里（ http://www.apphelper.example ） 。发自我的  "
                + Build.MODEL).start();
    }
}
