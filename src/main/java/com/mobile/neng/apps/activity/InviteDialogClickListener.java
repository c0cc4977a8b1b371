/*
 * Shows an invite prompt for a Weibo friend row: an alert with the invite text and a send button
 * whose listener gets this listener and the row's callback.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

final class InviteDialogClickListener implements View.OnClickListener {
    final WeiboListViewAdapter adapter;

    private final SinaPostCallback callback;

    InviteDialogClickListener(WeiboListViewAdapter adapter, SinaPostCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The new dialog replaces whatever the adapter's tipDialog held, so other code that reads
        // that field sees the latest one.
        adapter.tipDialog = new AlertDialog.Builder(adapter.context).setTitle("提示").setIcon(R.drawable.alert)
                .setMessage(
                        "我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么 ，童鞋们赶紧来能助手围观吧~~~ ")
                .setPositiveButton("发送邀请", new InviteClickListener(this, this.callback)).create();
        adapter.tipDialog.show();
    }
}
