/*
 * Shows a "delete failed" toast in the host's context. It is meant to be posted to a handler after
 * a failed delete.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DeleteFailedNoticeRunnable implements Runnable {
	
	private AppDataHost host;
	
	DeleteFailedNoticeRunnable(AppDataHost host){
		this.host = host;
	}

	@Override
	public final void run() {
	    Toast.makeText(this.host.context, "删除失败", Toast.LENGTH_SHORT).show();
	  }

}
