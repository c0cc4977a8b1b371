/*
 * Handler that ends a publish on the activity. Both 100 and 101 close a showing progress dialog
 * and clear the compressed image file. Message 100 then checks the activity's result: when it is
 * set, the activity closes with a success toast, and otherwise a failure toast is shown. Message
 * 101 always shows the failure toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息处理
 */
final class PublishHandler extends Handler {
	private NewWeiboActivity activity;

	PublishHandler(NewWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		/**
		 * 发布微博成功
		 */
		case 100:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.compressedFile = null;
			if (activity.result != null) {
				Toast.makeText(activity, "发布微博成功！", 2000).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "发布微博失败！", 2000).show();
			}
			break;
		/**
		 * 发布微博出错
		 */
		case 101:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.compressedFile = null;
			Toast.makeText(activity, "发布微博失败！", 2000).show();
			break;
		default:
			break;
		}
	}
}
