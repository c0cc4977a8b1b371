/*
 * Reports a failed action on a user from a UserFollowThread2. It shows a short toast that wraps
 * the user's nickname in fixed text, then re-enables that user's button row in the list picked by
 * the thread's index.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class BlockFailedRunnable implements Runnable {

    BlockFailedRunnable(UserFollowThread2 thread) {
        info = thread;
    }

    public final void run() {
        Toast.makeText(info.activity,  (new StringBuilder(
                "\u5C4F\u853D")).append(info.user.getNickName())
                .append("\u5931\u8D25").toString(),
                Toast.LENGTH_SHORT).show();
        View row = null;
        // Index 1 means the friend list and 2 the following list; any other index leaves row null,
        // so nothing is re-enabled. Rows are found by the tag made of the user id plus "lookfd",
        // e.g. id 42 gives "42lookfd".
        if (info.index == 1)
            row = info.activity.friendListView
                    .findViewWithTag((new StringBuilder(
                    String.valueOf(info.user.getId())))
                    .append("lookfd").toString());
        else if (info.index == 2)
            row = info.activity.followingListView
                    .findViewWithTag((new StringBuilder(
                    String.valueOf(info.user.getId())))
                    .append("lookfd").toString());
        if (row != null)
            row.setEnabled(true);
    }

    private UserFollowThread2 info;
}
