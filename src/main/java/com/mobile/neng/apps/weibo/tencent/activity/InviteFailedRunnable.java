/*
 * Posted to the activity handler when publishing the invite returns false; shows a short failure
 * toast on that thread.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.Toast;

final class InviteFailedRunnable
  implements Runnable
{
    private SendInviteThread task;

    InviteFailedRunnable(SendInviteThread task) {
        this.task = task;
    }

    public final void run()
    {
        Toast.makeText(this.task.activity.context, "发送邀请失败！", Toast.LENGTH_SHORT).show();
    }
}
