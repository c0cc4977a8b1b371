package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Shows the result of an e-mail search: the first user found opens in OtherUserInfoActivity, and
 * no match shows a toast. Runs on the UI thread.
 */
final class EmailSearchResultRunnable implements Runnable {
	private EmailUserSearchThread thread;
	private final List<UserInfoVO> users;

	EmailSearchResultRunnable(EmailUserSearchThread thread, List<UserInfoVO> users) {
		this.thread = thread;
		this.users = users;
	}

	@Override
	public final void run() {
		if (users == null || users.size() <= 0 || users.get(0) == null) {
			Toast.makeText(thread.adapter.context, "没有找到该邮箱对应的用户", Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfoVO user = users.get(0);
		Intent intent = new Intent(thread.adapter.context, OtherUserInfoActivity.class);
		intent.putExtra("userId", user.getId());
		intent.putExtra("name", user.getNickName());
		intent.putExtra("icon-url", user.getIconPath());
		thread.adapter.context.startActivity(intent);
	}
}
