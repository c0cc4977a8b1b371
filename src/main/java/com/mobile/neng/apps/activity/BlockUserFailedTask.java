package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BlockUserFailedTask implements Runnable {
    private FavoriteCheckThread request;

    BlockUserFailedTask(FavoriteCheckThread paramFavoriteCheckThread) {
        this.request = paramFavoriteCheckThread;
    }

    public final void run() {
        // The toast text includes the user's nickname.
        Toast.makeText(this.request.owner.context, "屏蔽" + this.request.userInfo.getNickName() + "失败", Toast.LENGTH_SHORT).show();
        // Only state 2 re-enables the view tagged with the user id followed by "lookfd".
        if (this.request.state != 1 && this.request.state == 2) {
            this.request.owner.listView.findViewWithTag(new StringBuilder(String.valueOf(this.request.userInfo.getId())).append("lookfd").toString()).setEnabled(true);
        }
    }
}
