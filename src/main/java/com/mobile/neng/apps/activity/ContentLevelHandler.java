/*
 * Reports the outcome of setting the content filter level in SettingPreferenceActivity: for code 7
 * the activity's result string decides success or failure, and only success stores contentLevel
 * under "content-level" in userPrefs. Codes 8, 19 and 20 show failure, timeout and network error
 * toasts.
 */
package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

/**
 * 内容过滤级别处理器
 * 
 * 
 */
final class ContentLevelHandler extends Handler {

	private SettingPreferenceActivity activity;

	ContentLevelHandler(SettingPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			// A null or blank result is treated as failure; any text other than "error" or
			// "success" shows nothing and stores nothing.
			if (activity.result == null || "".equals(activity.result.trim())) {
				Toast.makeText(activity, "设置内容过滤级别失败！", Toast.LENGTH_SHORT)
						.show();
				break;
			}

			if ("error".equals(activity.result)) {
				Toast.makeText(activity, "设置内容过滤级别失败！", Toast.LENGTH_SHORT)
						.show();
			} else if ("success".equals(activity.result)) {

				activity.userPrefs.putString("content-level", String
						.valueOf(activity.contentLevel));

				Toast.makeText(activity, "设置内容过滤级别成功！", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		case 8:
			Toast.makeText(activity, "设置内容过滤级别失败！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 连接超时的情况
		case 19:
			Toast.makeText(activity, R.string.msg_server_timed_out,
					Toast.LENGTH_SHORT).show();
			break;
		// 网络异常
		case 20:
			Toast.makeText(activity, R.string.msg_network_error,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
