/*
 * Background thread that checks a username and password through the adapter's authenticate method.
 * It sends 102 to the adapter's handler on success and 103 on failure. The constructor first shows
 * a cancelable progress dialog on the adapter's context.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

final class WeiboLoginThread extends Thread {
	private WeiboListViewAdapter adapter;
	private String userName;
	private String password;
	
	public WeiboLoginThread(final WeiboListViewAdapter adapter, final String userName, final String password) {
		super();
		
		this.adapter = adapter;
		this.userName = userName;
		this.password = password;
		
		adapter.progressDialog = ProgressDialog.show(adapter.context, "", "正在登录，请稍候...", true, true);
	}
				
	@Override
	public final void run() {

		if (adapter.authenticate(new String[] {this.userName, this.password})) {
			final Message msg2 = adapter.handler.obtainMessage();
			msg2.what = 102;
			adapter.handler.sendMessage(msg2);
		} else {
			final Message msg2 = adapter.handler.obtainMessage();
			msg2.what = 103;
			adapter.handler.sendMessage(msg2);
		}
	}


}
