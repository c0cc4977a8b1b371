package com.mobile.neng.apps.weibo.renren.photos;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Ends the upload on the UI thread: 1 toasts success and closes the screen, 0 toasts failure.
 */
final class UploadPhotoHandler extends Handler {

	private final UploadPhotoActivity activity;

	UploadPhotoHandler(UploadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		if (msg.what == 1) {
			Toast.makeText(this.activity, "照片分享成功！", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, "照片分享失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
