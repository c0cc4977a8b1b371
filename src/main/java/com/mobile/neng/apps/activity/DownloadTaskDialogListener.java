/*
 * Handles a choice in the long-press dialog for one resumable download task. Item 0 pauses or
 * resumes it by its download state, item 1 sends its package name to the activity's updateHandler
 * as message 1, and item 2 clears all tasks; any other index is ignored.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class DownloadTaskDialogListener implements DialogInterface.OnClickListener {
    private final ResumeDownloadTaskVO task;
    private ResumeTaskLongClickListener owner;

    DownloadTaskDialogListener(ResumeTaskLongClickListener owner, ResumeDownloadTaskVO task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        Message message;
        // which is the index of the item chosen in the dialog.
        switch (which) {
            case 0:
                // For item 0, download states 0 and 1 ("停止下载") pause (pauseTask). Every other state
                // ("开始下载") resumes (startTask).
                if (this.task.getDownloadState() != 0 && this.task.getDownloadState() != 1) {
                    this.owner.activity.startTask(this.task.getAppsPackage());
                    return;
                }
                this.owner.activity.pauseTask(this.task.getAppsPackage());
                return;
            case 1:
                // Obtaining the message from updateHandler targets it at that same handler.
                message = this.owner.activity.updateHandler.obtainMessage();
                Bundle bundle = new Bundle();
                // updateHandler must read the package from this same "pkg" key.
                bundle.putString("pkg", this.task.getAppsPackage());
                message.setData(bundle);
                message.what = 1;
                this.owner.activity.updateHandler.sendMessage(message);
                return;
            case 2:
                // Acts on every task, not just the one that was long-pressed.
                this.owner.activity.clearAllTasks();
                return;
            default:
        }
    }
}
