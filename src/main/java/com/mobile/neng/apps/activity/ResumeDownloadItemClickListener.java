/*
 * Click handler for a download row that opens AppDetailsActivity, passing the task's ID as "appId"
 * and its app name as "appName".
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE;

/**
 * 下载列表项单击
 */
final class ResumeDownloadItemClickListener implements View.OnClickListener {
	private ResumeDownloadAdapter activity;
	private final ResumeDownloadTaskVO task;

	ResumeDownloadItemClickListener(ResumeDownloadAdapter info, ResumeDownloadTaskVO task) {
		this.activity = info;
		this.task = task;
	}

	@Override
	public final void onClick(View td) {
		// Only RESUME_DOWNLOAD_TASK_APP tasks open the details screen; any other task type leaves
		// the click without effect.
		if (task.getTaskType() == RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP) {
			/** 转入应用详情页面 */
			Intent intent=new Intent();
			intent.putExtra("appId", task.getId());
			intent.putExtra("appName", task.getAppsName());
			intent.setClass(activity.context, AppDetailsActivity.class);
			activity.context.startActivity(intent);
		}
		
	}

}
