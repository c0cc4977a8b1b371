/*
 * Deletes a file on a background thread and passes the result, with the stored password and type,
 * to AccountActivity.onIconResult from that same thread. The username is the name handed to
 * FileUtil.deleteFile.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.util.FileUtil;

final class AccountLoginThread extends Thread {
	private int type;
	private AccountActivity activity;
	private String username;
	private String password;
	public AccountLoginThread(AccountActivity activity, String username, String password, int type) {
		super();
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.type = type;
	}
	@Override
	public final void run() {
		boolean result = FileUtil.deleteFile(username);
		activity.onIconResult(result, password, type);
	}
}
