package com.mobile.neng.apps.activity;

import android.os.Handler;

/**
 * UI thread handler of AccountActivity. The loader threads only post runnables to it (icon
 * updates, list refreshes and toasts); it receives no messages of its own.
 */
final class AccountHandler extends Handler {
	private final AccountActivity activity;

	AccountHandler(AccountActivity activity) {
		this.activity = activity;
	}
}
