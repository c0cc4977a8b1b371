/*
 * Turns the feedback result stored in the activity's message field into a toast on the UI thread,
 * and closes the screen only on success.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

/**
 * 反馈提交结果显示Handler
 */
final class CrashReportResultHandler extends Handler {
	
	private CrashReportActivity activity;
	
	CrashReportResultHandler(CrashReportActivity activity){
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			// Message 100 is what CrashReportSendThread sends when its attempts end.
			case 100:
				// A null or blank result shows the no-result toast, and a nonblank value other
				// than error or success shows nothing.
				if (activity.message != null && !"".equals(activity.message.trim())) {
					if ("error".equals(activity.message)) {
						Toast.makeText(activity, R.string.submit_failed, Toast.LENGTH_SHORT).show();
					} else if ("success".equals(activity.message)){
						Toast.makeText(activity, R.string.submit_successful, Toast.LENGTH_SHORT).show();
						activity.finish();
					}
				} else {
					Toast.makeText(activity, R.string.no_submit_result, Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
	
}
