/*
 * Handles a tap on a row's invite button: it builds an alert titled "提示" (notice) with the invite
 * text and a "发送邀请" (send invite) button whose SendInviteClickListener sends the invite for this
 * FeedItem.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

final class InviteClickListener implements android.view.View.OnClickListener {

    final FollowedAdapter adapter;

    private final FeedItem friend;

    InviteClickListener(FollowedAdapter adapter, FeedItem friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {

        // Stored in activity.dialog, replacing any earlier one, before it is shown.
        adapter.activity.dialog = new AlertDialog.Builder(adapter.activity.context)
                .setTitle("提示")
                .setIcon(R.drawable.dialog_info)
                .setMessage("我在玩安卓能助手，在这里可以免费下载成千上万的好玩游戏应用，你可以邀请你的微博好友加入能助手，追踪查看好友都在玩什么游戏应用 ，童鞋们赶紧来能助手围观吧~~~ ")
                .setPositiveButton("发送邀请", new SendInviteClickListener(this,friend))
                .create();

        adapter.activity.dialog.show();
    }
}
