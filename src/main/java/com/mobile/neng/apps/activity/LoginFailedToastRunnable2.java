package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class LoginFailedToastRunnable2 implements Runnable {
	
	private RenrenLoginCallback2 host;
	
	LoginFailedToastRunnable2(RenrenLoginCallback2 host){
		this.host = host;
	}

	@Override
	public final void run() {
		// Shows the login-failure toast through the callback owner's context.
		Toast.makeText(this.host.owner.context, "登录失败，请重新登录！", Toast.LENGTH_SHORT).show();
	}

}
