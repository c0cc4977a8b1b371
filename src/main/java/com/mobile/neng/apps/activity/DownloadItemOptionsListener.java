/*
 * Acts on the option picked in a download task's dialog, for the task captured when the dialog was
 * built. Index 0 pauses or resumes the task, 1 asks the activity's updateHandler to delete it and
 * 2 clears all tasks. Any other index does nothing.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

/**
 * 点击下载任务的单击事件
 */
final class DownloadItemOptionsListener implements
		DialogInterface.OnClickListener {
	private ResumeTaskLongClickListener2 owner;
	DownloadItemOptionsListener(ResumeTaskLongClickListener2 owner,ResumeDownloadTaskVO selTask2){
		this.owner = owner;
		this.task = selTask2;
	}
	private final ResumeDownloadTaskVO task;
	/**
	 * which值说明, 第一个radio为0, 依次类推
	 */
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// States 0 and 1 (item "停止下载") stop the download; every other state (item
			// "开始下载") resumes it.
			if (task.getDownloadState() == 0
					|| task.getDownloadState() == 1) {
				// 暂停下载
				owner.activity.pauseTask(task.getAppsPackage());
			} else {
				// 恢复下载
				owner.activity.startTask(task.getAppsPackage());
			}
			break;
		case 1:
			// Deletion goes through the handler instead of a direct call: the message carries what
			// 1 and the package name under "pkg".
			Message msg_delete = owner.activity.updateHandler
					.obtainMessage();
			Bundle data_delete = new Bundle();
			data_delete.putString("pkg", task.getAppsPackage());
			msg_delete.setData(data_delete);
			msg_delete.what = 1;
			owner.activity.updateHandler.sendMessage(msg_delete);
			break;
		case 2:
			owner.activity.clearAllTasks();
			break;
		}
	}
}
