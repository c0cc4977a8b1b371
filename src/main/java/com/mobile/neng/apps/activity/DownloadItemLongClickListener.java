/*
 * Long-press handler for a download row that opens a three-item dialog handled by
 * DownloadTaskDialogListenerAlt: start or stop, delete this task, and delete all tasks. It then
 * vibrates for 50 ms.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class DownloadItemLongClickListener implements View.OnLongClickListener{
	final ResumeDownloadAdapter activity;
	private final ResumeDownloadTaskVO task;

	DownloadItemLongClickListener(ResumeDownloadAdapter info, ResumeDownloadTaskVO resumeDownloadTaskVO) {
		this.activity = info;
		this.task = resumeDownloadTaskVO;
	}

	@Override
	public final boolean onLongClick(View td) {
	
		String items[] = new String[3];
		
		// Download states 0 and 1 get the stop option; any other state gets start.
		if(task.getDownloadState() != 0 && task.getDownloadState() != 1) {
			items[0] = "开始下载";
		} else {
			items[0] = "停止下载";
		}
		items[1] = "删除下载任务";
		items[2] = "删除全部下载任务";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(R.string.download_task_options).setItems(items, new DownloadTaskDialogListenerAlt(this, task)).show();
		// The shared vibrator is created through the application on first use, which needs the
		// adapter's context to be an Activity.
		if(AppUrls.vibrator==null){
			((NengApplication)((Activity)activity.context).getApplication()).initVibrator();
		}
		AppUrls.vibrator.vibrate(50);
		return false;
	}
	
}
