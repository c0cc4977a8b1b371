/*
 * Click listener for a restored download task. When the task is an app download, it opens
 * AppDetailsActivity with the task's id and app name as appId and appName extras. A click on a
 * task of any other type does nothing.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE;

/**
 * 恢复的下载任务单击事件监听器.
 */
final class ResumeTaskClickListener2 implements View.OnClickListener {
	
	private final ResumeDownloadTaskVO task;
	private AppsDownloadListActivity activity;
	
	ResumeTaskClickListener2(final AppsDownloadListActivity activity, final ResumeDownloadTaskVO task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public final void onClick(final View v) {
		if (task.getTaskType() == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP) {
			
			Intent intent = new Intent();
			intent.putExtra("appId", task.getId());
			intent.putExtra("appName", task.getAppsName());
			intent.setClass(activity.context, AppDetailsActivity.class);//跳到应用详情
			
			activity.startActivity(intent);
			
		} 
	}
	
}
