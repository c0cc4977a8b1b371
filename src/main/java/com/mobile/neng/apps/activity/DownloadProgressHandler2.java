/*
 * Applies download events to the task list of an AppsDownloadListActivity. Each message carries a
 * package name in its Bundle. A message with what 1 removes that task. A message with what 90
 * updates the row in taskListLayout whose tag is the package name, setting its bar, speed, size
 * and remaining-time text. A progress at or above max_progress, or the -1 sentinel, marks the task
 * complete through updateTaskUIComplete, which receives a new AppsInfo holding only the package
 * name.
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

final class DownloadProgressHandler2 extends Handler {

    DownloadProgressHandler2(AppsDownloadListActivity appsdownloadlistactivity) {
        activity = appsdownloadlistactivity;
    }

    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // what 0 is ignored, what 1 deletes the task of that package, and what 90 carries a
        // progress update.
        if (msg.what == 0) {
        } else if (msg.what == 1) {
            String appPkg = msg.getData().getString("pkg");
            activity.deleteTask(appPkg);
        } else if (msg.what == 90) {
            String appPkg = data.getString("pkg");
            int progress = data.getInt("progress");
            int maxProgress = data.getInt("max_progress");
            long bps = data.getLong("bps");
            long downloadedByte = data.getLong("downloadedByte");
            long fileByte = data.getLong("fileByte");
            // Rows are found by their package tag; if no such row is in taskListLayout, the update
            // is dropped.
            LinearLayout itemLayout = (LinearLayout) activity.taskListLayout.findViewWithTag(appPkg);
            if (itemLayout != null) {
                ProgressBar progressBar = (ProgressBar) itemLayout.findViewById(R.id.download_progress);
                TextView progressText = (TextView) itemLayout.findViewById(R.id.download_progress_text);
                
                // -1 and -2 are sentinel progress values. Both reset the text through formatSpeed
                // with -1 and make the bar determinate. Only -1, with a non-blank package, also
                // passes an AppsInfo to updateTaskUIComplete.
                if (progress == -1) {
                	int cp = progressBar.getProgress();
                	progressText.setText(activity.formatSpeed(-1L));
                	progressBar.postInvalidate();
        			progressBar.setMax(maxProgress);
        			progressBar.setIndeterminate(false);
                	if (appPkg != null && !"".equals(appPkg.trim())) {
            			final AppsInfo appsInfo = new AppsInfo();
            			appsInfo.setAppsPackage(appPkg);
            			activity.updateTaskUIComplete(appsInfo);
            		}
                } else if (progress == -2) {
                	int cp = progressBar.getProgress();
                	progressText.setText(activity.formatSpeed(-1L));
                	progressBar.postInvalidate();
                	progressBar.setMax(maxProgress);
        			progressBar.setIndeterminate(false);
                } else {
	                // Completion is decided here as well as by the sentinel: progress 100 with
	                // max_progress 100 fills the bar and calls updateTaskUIComplete.
	                if (progress >= maxProgress) {
	                	int cp = progressBar.getProgress();
	                	progressText.setText(activity.formatSpeed(-1L));
	                	progressBar.setProgress(progress);
	        			progressBar.setMax(maxProgress);
	        			progressBar.setIndeterminate(false);
	        			AppsInfo appsInfo = new AppsInfo();
	        			appsInfo.setAppsPackage(appPkg);
	        			activity.updateTaskUIComplete(appsInfo);
	                } else {
	                    TextView progressSpeed = (TextView) itemLayout.findViewById(R.id.progress_speed);
	                    TextView timeLeft = (TextView) itemLayout.findViewById(R.id.progress_timeleft);
	                    StringBuffer buffer = new StringBuffer();
	                	// Sizes above 1000 KB are shown in megabytes and smaller ones in
	                	// kilobytes. A 2,097,152-byte file is 2048 KB, so both figures use M, and
	                	// 1,048,576 downloaded bytes become 1.0 before speedFormat formats it.
	                	if (fileByte / 1024F > 1000) {
	                		float dm = downloadedByte / 1024F / 1024F;
		                	float fm = fileByte / 1024F / 1024F;
		                	buffer.append(activity.speedFormat.format(dm))
		                		.append("M")
		                		.append("/")
		                		.append(activity.speedFormat.format(fm))
		                		.append("M");
	                	} else {
		                	float dm = downloadedByte / 1024F;
		                	float fm = fileByte / 1024F;
		                	buffer.append(activity.speedFormat.format(dm))
				                	.append("K")
				                	.append("/")
				                	.append(activity.speedFormat.format(fm))
				                	.append("K");
	                	}
	                    
	                    progressSpeed.setText(buffer.toString());
	                    // The remaining bytes are fileByte minus downloadedByte, and
	                    // formatRemainingTime turns them and the bps rate into the time-left text.
	                    timeLeft.setText(activity.formatRemainingTime(bps, fileByte - downloadedByte));
	                    long p = bps;
	        			int cp = progressBar.getProgress();
	        			// formatSpeed gets the real rate here, while every completion and sentinel
	        			// branch passes -1.
	        			progressText.setText(activity.formatSpeed(p));
	        			progressBar.setProgress(progress);
	        			progressBar.setMax(maxProgress);
	        			progressBar.setIndeterminate(false);
	                } 
                }
            }
        }
    }

    private AppsDownloadListActivity activity;
}
