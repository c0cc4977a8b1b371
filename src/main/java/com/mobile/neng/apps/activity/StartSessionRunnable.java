package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Exactly one user matches the e-mail: sends the friend request to that user, as picking it in
 * the list would.
 */
final class StartSessionRunnable implements Runnable {
	private FriendEmailQueryThread host;
	private final List<UserInfoVO> users;

	StartSessionRunnable(FriendEmailQueryThread host, List<UserInfoVO> users) {
		this.host = host;
		this.users = users;
	}

	@Override
	public final void run() {
		new FriendChoiceClickListener(host.activity, users).onClick(null, 0);
	}
}
