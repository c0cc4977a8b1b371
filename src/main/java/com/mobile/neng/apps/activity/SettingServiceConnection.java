/*
 * Binds SettingPreferenceActivity to the download service: on connect the binder's service is
 * stored in downloadService and bound is set; on disconnect only bound is cleared.
 */
package com.mobile.neng.apps.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mobile.neng.apps.service.LocalBinder;

final class SettingServiceConnection implements ServiceConnection {

	private SettingPreferenceActivity activity;

	SettingServiceConnection(SettingPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast holds only when the service returns a LocalBinder, which is the case for a
		// service bound in the same process.
		LocalBinder localBinder = (LocalBinder) binder;
		activity.downloadService = localBinder.getService();
		activity.bound = true;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.bound = false;
	}

}
