/*
 * On a long press of a download task row, shows an options dialog handled by
 * DownloadTaskDialogListener and gives a short vibration.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class ResumeTaskLongClickListener
  implements View.OnLongClickListener
{
  final AppDownloadManagerActivity activity;
  private final ResumeDownloadTaskVO resumeTask;

  ResumeTaskLongClickListener(AppDownloadManagerActivity activity, ResumeDownloadTaskVO resumeTask)
  {
    this.activity = activity;
    this.resumeTask = resumeTask;
  }

  @Override
  public final boolean onLongClick(View view)
  {
	String[] items = new String[3];
	// States 0 and 1 offer to stop the download; any other state offers to start it.
	if((this.resumeTask.getDownloadState() != 0) && (this.resumeTask.getDownloadState() != 1))
	  items[0] = "开始下载";
	else
	  items[0] = "停止下载";
	items[1] = "删除下载任务";
	items[2] = "删除全部下载任务";
	AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	builder.setTitle(R.string.download_task_options);
	builder.setItems(items, new DownloadTaskDialogListener(this, this.resumeTask)).show();
    // The shared vibrator is created through the application on first use, before the 50 ms
    // vibration.
    if (AppUrls.vibrator == null)
      ((NengApplication)this.activity.getApplication()).initVibrator();
    AppUrls.vibrator.vibrate(50L);
    // Returning false leaves the long press unconsumed.
    return false;
  }
}
