/*
 * Runs SettingPreferenceActivity.update with the application's base directory off the UI thread.
 * It then sends the activity's handler what 19 on success or what 20 on any exception.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.NengApplication;

final class SettingUpdateThread extends Thread {
	private DialogConfirmListener owner;
	SettingUpdateThread(DialogConfirmListener owner){
		this.owner= owner;
	}
	@Override
	public final void run() {
				Message mg = owner.owner.activity.handler.obtainMessage();
				try {
					SettingPreferenceActivity.update(owner.owner.activity,
							((NengApplication)owner.owner.activity.getApplication()).getBaseDir());
						mg.what = 19;
				} catch (Exception e) {
						mg.what = 20;
				}
				owner.owner.activity.handler.sendMessage(mg);
	}
}
