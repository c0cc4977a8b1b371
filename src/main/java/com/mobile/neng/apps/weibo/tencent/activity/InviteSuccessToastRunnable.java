/*
 * Shows a short "invite sent" toast using the sending thread's activity context; it is posted to a
 * thread with a Looper because Toast needs one.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.Toast;

/**
 * 用于发送邀请线程的Toast
 */
final class InviteSuccessToastRunnable implements Runnable {

    private SendInviteThread holder;

    InviteSuccessToastRunnable(final SendInviteThread holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Toast.makeText(holder.activity.context, "发送邀请成功！", Toast.LENGTH_SHORT).show();
    }
}
