/*
 * Shows a short "登录失败，请重新登录！" toast using the context reached through the Renren login listener's
 * owner.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class LoginFailedToast2 implements Runnable {
	LoginFailedToast2(RenrenLoginListener2 owner) {
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
	}

	private RenrenLoginListener2 owner;
}
