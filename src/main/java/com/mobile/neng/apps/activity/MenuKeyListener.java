/*
 * Swallows the Search and Menu keys in a dialog by returning true for them; every other key, Back
 * included, returns false and gets the dialog's normal handling.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MenuKeyListener implements DialogInterface.OnKeyListener {

	private AccountBackupActivity activity;

	MenuKeyListener(AccountBackupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH || KeyEvent.KEYCODE_MENU == keyCode) {// 点击触发监听
			return true;// 拦截事件
		}
		return false;
	}
}
