/*
 * Opens the detail screen for a resumable download task when its row is clicked.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

final class ResumeTaskClickListener
  implements View.OnClickListener
{
  private AppDownloadManagerActivity activity;
  private final ResumeDownloadTaskVO resumeTask;

  ResumeTaskClickListener(AppDownloadManagerActivity activity, ResumeDownloadTaskVO resumeTask)
  {
    this.activity = activity;
    this.resumeTask = resumeTask;
  }

  @Override
  public final void onClick(View view)
  {
    // Only app-type tasks react; other task types ignore the click. AppDetailsActivity receives
    // the task's id as appId and its name as appName.
    if (this.resumeTask.getTaskType() == ResumeDownloadTaskVO.RESUME_DOWNLOAD_TASK_TYPE.RESUME_DOWNLOAD_TASK_APP)
    {
      Intent intent = new Intent();
      intent.putExtra("appId", this.resumeTask.getId());
      intent.putExtra("appName", this.resumeTask.getAppsName());
      intent.setClass(activity.context, AppDetailsActivity.class);
      this.activity.startActivity(intent);
    }
  }
}
