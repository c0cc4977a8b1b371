/*
 * Result callback for a share from AppDetailsActivity: an error's message is sent to the
 * activity's shareHandler with code 1001, and onFinish starts PostRecordActivity with shareTitle
 * as "codePath" and shareContent as "text". Start and success events do nothing.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.os.Message;

import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;
import com.mobile.neng.apps.weibo.kaixin.activity.PostRecordActivity;

final class PostRecordCallback implements ResultCallback {

	private AppDetailsActivity activity;

	PostRecordCallback(AppDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(ServerException exception) {
		Message aMessage = Message.obtain();
		aMessage.obj = exception.getErrorMessage();
		aMessage.what = 1001;
		activity.shareHandler.sendMessage(aMessage);
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFinish() {
		Intent intent = new Intent(activity, PostRecordActivity.class);
		intent.putExtra("codePath", activity.shareTitle);
		intent.putExtra("text", activity.shareContent);
		activity.startActivity(intent);
	}

}
