/*
 * Handler on the download list that turns messages into row updates. It finds the row tagged with
 * the package name in the adapter's grid, then sets that row's progress bar, speed, size and
 * remaining-time text.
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
 * 进度条更新
 */
final class DownloadProgressHandler3 extends Handler {
	private ResumeDownloadAdapter activity;
	DownloadProgressHandler3(ResumeDownloadAdapter info) {
		this.activity = info;
	}
	@Override
	public final void handleMessage(Message message) {

		Bundle data = message.getData();

		// A message with what 0 is ignored, 1 removes the task of pkg (resumeTaskByPackage sends ops 2), and 90 carries the
		// progress extras from DownloadStatusReceiver.
		if(message.what == 0){
		}else if(message.what == 1){
			String pkg = message.getData().getString("pkg");
			activity.resumeTaskByPackage(pkg);
		}else if(message.what==90){
			String pkg = data.getString("pkg");
			int maxProgress = data.getInt("max_progress");
			int progress = data.getInt("progress");
			long bps = data.getLong("bps");
			long downloadedByte = data.getLong("downloadedByte");
			long fileByte = data.getLong("fileByte");
			// If no row with that tag is currently in the grid, the progress message is dropped.
			LinearLayout rl = (LinearLayout)activity.gridView.findViewWithTag(pkg);
			if(rl != null) {
				ProgressBar progressBar = (ProgressBar)rl.findViewById(R.id.pgbar_download);
				TextView textSpeed = (TextView)rl.findViewById(R.id.txt_state);
				// Both -1 and -2 show formatSpeed(-1) and set the bar's max as determinate. Only
				// -1 also refreshes the app info, and only when pkg is non-blank.
				if(progress==-1){ //出错
					progressBar.getProgress();
					textSpeed.setText(activity.formatSpeed(-1));
					progressBar.postInvalidate();
					progressBar.setMax(maxProgress);
					progressBar.setIndeterminate(false);
					if(pkg != null && !"".equals(pkg.trim())) {
						AppsInfo appInfo = new AppsInfo();
						appInfo.setAppsPackage(pkg);
						activity.refreshAppsInfo(appInfo);
					}
				}else if(progress==-2){ //等待重新下载
					progressBar.getProgress();
					textSpeed.setText(activity.formatSpeed(-1));
					progressBar.postInvalidate();
					progressBar.setMax(maxProgress);
					progressBar.setIndeterminate(false);
				}else{
					if(progress < maxProgress){
						TextView textByte = (TextView)rl.findViewById(R.id.txt_size);
						TextView textRemaining = (TextView)rl.findViewById(R.id.txt_remaining);
						// Sizes over 1000 KB are shown in megabytes, otherwise in kilobytes. For
						// example, fileByte 2097152 is 2048 KB, so downloadedByte 1048576 prints
						// as 1 and 2, each followed by M after speedFormat formatting.
						if(fileByte/1024f > 1000){
							textByte.setText(activity.speedFormat.format(downloadedByte/1024f/1024f)+"M/"+activity.speedFormat.format(fileByte/1024f/1024f)+"M");
						}else{
							textByte.setText(activity.speedFormat.format(downloadedByte/1024f)+"K/"+activity.speedFormat.format(fileByte/1024f)+"K");
						}
						// Remaining time comes from the current rate and the bytes still to fetch,
						// fileByte minus downloadedByte.
						textRemaining.setText(activity.formatRemainingTime(bps, (fileByte-downloadedByte)));
						progressBar.getProgress();
						textSpeed.setText(activity.formatSpeed(bps));
						progressBar.setProgress(progress);
						progressBar.setMax(maxProgress);
						progressBar.setIndeterminate(false);
					}else{
						progressBar.getProgress();
						textSpeed.setText(activity.formatSpeed(-1));
						progressBar.setProgress(progress);
						progressBar.setMax(maxProgress);
						progressBar.setIndeterminate(false);
						AppsInfo appInfo = new AppsInfo();
						appInfo.setAppsPackage(pkg);
						activity.refreshAppsInfo(appInfo);
 					}
				}
			}
		}
	}
}
