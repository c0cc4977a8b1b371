/*
 * Kaixin login callback for FriendSourceAdapter, like KaixinLoginCallback2 but reaching the
 * context through the adapter: a failure toasts, and onFinish opens KaixinFriendsActivity.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

final class KaixinLoginCallback3 implements ResultCallback {
	
	/**
	 * Only the adapter's context is used, for the toast and for starting the friend list.
	 */
	private FriendSourceAdapter adapter;
	
	KaixinLoginCallback3(FriendSourceAdapter friendSourceAdapter) {
		adapter = friendSourceAdapter;
	}

	/**
	 * Start and success need no action here.
	 */
	@Override
	public final void onStart() {
	}
	@Override
	public final void onError(ServerException e) {
		Toast.makeText(adapter.context, "登录失败，请重新登录！",
				Toast.LENGTH_SHORT).show();
	}
	@Override
	public final void onSuccess() {
	}
	@Override
	public final void onFinish() {
		// KaixinApi calls this only after onSuccess; a failed login ends with the onError toast.
		Intent intent = new Intent(adapter.context, KaixinFriendsActivity.class);
		adapter.context.startActivity(intent);
	}
	
}
