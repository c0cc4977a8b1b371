/*
 * Keeps the rows of the download manager screen in step with progress messages. Each message's
 * Bundle names a package, and the matching row is the view in the activity's taskListLayout tagged
 * with that package. Speed and time formatting, and marking a row complete, are handed back to the
 * activity's formatSpeed, formatRemainingTime, speedFormat and updateTaskUIComplete.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.AppsInfo;

/**
 * Updates one download row: 1 deletes the task of that package, 90 carries progress, and every other
 * code is ignored.
 */
final class DownloadProgressHandler extends Handler
{
  private AppDownloadManagerActivity activity;

  DownloadProgressHandler(AppDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    Bundle data = msg.getData();
    ProgressBar progressBar = null;
    TextView speedView = null;
    TextView sizeView = null;
    TextView remainView = null;
    if (msg.what != 0)
      if (msg.what == 1)
      {
        String pkg = msg.getData().getString("pkg");
        this.activity.deleteTask(pkg);
      }
      else if (msg.what == 90)
      {
        String pkg = data.getString("pkg");
        int progress = data.getInt("progress");
        int max_progress = data.getInt("max_progress");
        long speed = data.getLong("bps");
        long downloadedByte = data.getLong("downloadedByte");
        long fileByte = data.getLong("fileByte");
        // If no row carries this tag, the task is not shown and the message is dropped.
        LinearLayout taskLayout = (LinearLayout)this.activity.taskListLayout.findViewWithTag(pkg);
        if (taskLayout != null)
        {
          progressBar = (ProgressBar)taskLayout.findViewById(R.id.pb);
          speedView = (TextView)taskLayout.findViewById(R.id.download_info);
          // -1 and -2 are progress codes sent instead of a real value
          if (progress == -1)
          {
            long progressBarProgress = progressBar.getProgress();
            speedView.setText(this.activity.formatSpeed(-1L));
            progressBar.postInvalidate();
            progressBar.setMax(max_progress);
            progressBar.setIndeterminate(false);
            if ((pkg != null) && (!"".equals(pkg.trim())))
            {
              AppsInfo appsVo = new AppsInfo();
              appsVo.setAppsPackage(pkg);
              this.activity.updateTaskUIComplete(appsVo);
            }
          }
          else if (progress == -2)
          {
            // -2 resets the speed text and the bar settings the same way but does not mark the row
            // complete.
            long progressBarProgress = progressBar.getProgress();
            speedView.setText(this.activity.formatSpeed(-1L));
            progressBar.postInvalidate();
            progressBar.setMax(max_progress);
            progressBar.setIndeterminate(false);
          }
          else if (progress < max_progress)
          {
            sizeView = (TextView)taskLayout.findViewById(R.id.appSizeInfo);
            remainView =(TextView) taskLayout.findViewById(R.id.appDownTime);
            // Sizes switch to M once the file passes 1000 K. For example, fileByte 2,048,000 is
            // 2000 K, so 1,024,000 of 2,048,000 bytes shows as about 0.98M/1.95M before
            // speedFormat rounds them, while a 500 K file stays in K.
            sizeView.setText(fileByte / 1024.0F > 1000.0F ? this.activity.speedFormat.format(downloadedByte / 1024.0F / 1024.0F) + "M/" + this.activity.speedFormat.format(fileByte / 1024.0F / 1024.0F) + "M" : this.activity.speedFormat.format(downloadedByte / 1024.0F) + "K/" + this.activity.speedFormat.format(fileByte / 1024.0F) + "K");
            // The remaining time is worked out from the current speed and the bytes still to
            // fetch.
            remainView.setText(this.activity.formatRemainingTime(speed, fileByte - downloadedByte));
            long progressBarProgress = progressBar.getProgress();
            speedView.setText(this.activity.formatSpeed(speed));
            progressBar.setProgress(progress);
            progressBar.setMax(max_progress);
            progressBar.setIndeterminate(false);
          }
          else
          {
            // A progress at or past the maximum counts as done and marks the row complete, without
            // the blank-package check of the -1 case.
            long progressBarProgress = progressBar.getProgress();
            speedView.setText(this.activity.formatSpeed(-1L));
            progressBar.setProgress(progress);
            progressBar.setMax(max_progress);
            progressBar.setIndeterminate(false);
            AppsInfo appsVo = new AppsInfo();
            appsVo.setAppsPackage(pkg);
            this.activity.updateTaskUIComplete(appsVo);
          }
        }
      }
  }
}
