/*
 * Long-click listener for a restored download task that shows a dialog with three operations and
 * gives a short vibration. The first item reads as stop when the download state is 0 or 1, and as
 * start otherwise. The chosen item is passed to a DownloadItemOptionsListener built from this
 * listener and the task.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

/**
 * 恢复的下载任务长按事件监听器.
 */
final class ResumeTaskLongClickListener2 implements View.OnLongClickListener {

	private final ResumeDownloadTaskVO task;
	final AppsDownloadListActivity activity;

	ResumeTaskLongClickListener2(final AppsDownloadListActivity activity, final ResumeDownloadTaskVO task) {
		super();
		this.activity = activity;
		this.task = task;
	}

	// 长按后弹出停止下载操作项
	@Override
	public final boolean onLongClick(final View v) {
		// 下载状态为0或1时可停止下载
		final String[] items = new String[] {
			(task.getDownloadState() == 0 || task.getDownloadState() == 1) ? "停止下载" : "开始下载", "删除下载任务", "删除全部下载任务"
		};

		final AlertDialog.Builder operAlert = new AlertDialog.Builder(activity.context);
		operAlert.setTitle(R.string.operation);
		operAlert.setItems(items, new DownloadItemOptionsListener(this, task)).show();
		
		if (AppUrls.vibrator == null) {
			((NengApplication) activity.getApplication()).initVibrator();
		}
		// On first use, the shared vibrator is created through the application, then it vibrates
		// for 50 ms on every long press.
		AppUrls.vibrator.vibrate(50L);
		
		return false;
	}
}
