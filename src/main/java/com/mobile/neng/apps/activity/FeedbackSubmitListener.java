/*
 * Submit listener for the crash report screen. With both fields empty it only thanks the user and
 * closes. If either is filled, it needs an email, a valid email format and a message, then sends
 * them with device info on a background thread before thanking and closing.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

/**
 * 反馈提交事件监听器
 */
final class FeedbackSubmitListener implements View.OnClickListener {
	
	private CrashReportActivity activity;
	
	FeedbackSubmitListener(CrashReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String message = activity.contentEdit.getText().toString().trim();
		String email = activity.emailEdit.getText().toString().trim();
		if ((email != null && !"".equals(email.trim())) || (message != null && !"".equals(message))) {
			// 填写了邮箱或反馈内容时需校验后再提交
			if (email == null || "".equals(email.trim())) {
				activity.emailEdit.requestFocus();
				Toast.makeText(activity, "请填写邮箱信息！", Toast.LENGTH_LONG).show();
				return;
			}
			if (!FormatUtil.isEmail(email)) {
				activity.emailEdit.requestFocus();
				Toast.makeText(activity, "邮箱格式不正确！", Toast.LENGTH_LONG).show();
				return;
			}
			if (message == null || "".equals(message)) {
				Toast.makeText(activity, "请填写您的反馈信息！", Toast.LENGTH_LONG).show();
				return;
			}
			// The send runs on its own thread, so the toast and finish below do not wait for it.
			new CrashReportSendThread(activity, email, CrashReportActivity.buildDeviceInfo(activity.getApplicationContext(), message)).start();
		}
		// Also reached when both fields are empty.
		Toast.makeText(activity, R.string.crash_report_thanks, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

}
