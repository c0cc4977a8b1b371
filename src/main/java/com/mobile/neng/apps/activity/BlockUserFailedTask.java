/*
 * Runnable that reports a failed block request from a UserFriendCheckThread. It toasts the failure
 * with the user's nickname and, only for status 2, re-enables the user's row in the owner's grid.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class BlockUserFailedTask implements Runnable {
    private UserFriendCheckThread request;

    BlockUserFailedTask(UserFriendCheckThread request) {
        this.request = request;
    }

    public final void run() {
        Toast.makeText(this.request.owner.context, "屏蔽" + this.request.user.getNickName() + "失败", Toast.LENGTH_SHORT).show();
        if (this.request.status != 1 && this.request.status == 2) {
            // The row tag is the user id plus "lookfd", e.g. id 42 gives "42lookfd".
            View row = this.request.owner.gridView.findViewWithTag(new StringBuilder(String.valueOf(this.request.user.getId())).append("lookfd").toString());
            if (row != null) {
                row.setEnabled(true);
            }
        }
    }
}
