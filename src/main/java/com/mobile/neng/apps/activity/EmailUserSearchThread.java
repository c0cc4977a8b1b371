package com.mobile.neng.apps.activity;

import android.os.Handler;
import android.os.Looper;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Looks up users by e-mail off the UI thread and hands the result to EmailSearchResultRunnable on
 * the main thread.
 */
final class EmailUserSearchThread extends Thread {
	final EmailSuffixAdapter adapter;
	private final String email;

	EmailUserSearchThread(EmailSuffixAdapter adapter, String email) {
		this.adapter = adapter;
		this.email = email;
	}

	@Override
	public final void run() {
		List<UserInfoVO> users = FriendRequests.findUserByEmail(adapter.context, email);
		new Handler(Looper.getMainLooper()).post(new EmailSearchResultRunnable(this, users));
	}
}
