/*
 * Shows a "delete succeeded" toast in the host's context. It is posted to a handler after a
 * successful delete.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class DeleteSuccessToastRunnable implements Runnable {
	
	private AppDataHost host;
	
	DeleteSuccessToastRunnable(AppDataHost host) {
	    this.host = host;
	  }

	@Override
	public final void run() {
		Toast.makeText(this.host.context, "删除成功", Toast.LENGTH_SHORT).show();
	}

}
