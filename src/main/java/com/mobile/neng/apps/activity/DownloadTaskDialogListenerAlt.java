/*
 * Handles a choice in the long-press dialog for one resumable download task. Item 0 pauses or
 * resumes it by its download state, item 1 sends its package name to the activity's handler as
 * message 1, and item 2 cancels all tasks; any other index is ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class DownloadTaskDialogListenerAlt implements DialogInterface.OnClickListener {
    /**
     * The task is fixed at construction, so each dialog acts on the item that was long-pressed.
     */
    private final ResumeDownloadTaskVO task;
    private DownloadItemLongClickListener owner;

    DownloadTaskDialogListenerAlt(DownloadItemLongClickListener owner, ResumeDownloadTaskVO task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        Message message;
        switch (which) {
            case 0:
                // For item 0, download states 0 and 1 ("停止下载") pause (pauseTaskByPackage). Every
                // other state ("开始下载") resumes (downloadTaskByPackage).
                if (this.task.getDownloadState() != 0 && this.task.getDownloadState() != 1) {
                    this.owner.activity.downloadTaskByPackage(this.task.getAppsPackage());
                    return;
                }
                this.owner.activity.pauseTaskByPackage(this.task.getAppsPackage());
                return;
            case 1:
                // Obtaining the message from handler targets it at that same handler.
                message = this.owner.activity.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("pkg", this.task.getAppsPackage());
                message.setData(bundle);
                // The handler gets what=1 with the package under key "pkg", so handler must
                // read that same key.
                message.what = 1;
                this.owner.activity.handler.sendMessage(message);
                return;
            case 2:
                // Acts on every task, not just the one that was long-pressed.
                this.owner.activity.cancelAllTasks();
                return;
            default:
        }
    }
}
