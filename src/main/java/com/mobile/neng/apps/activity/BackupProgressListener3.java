/*
 * Passes restore progress from BrowserMarkBackup to AccountBackupActivity.sendProgress for the
 * thread's activity, with 100 as the last argument; the params text is ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.BrowserMarkBackup;

final class BackupProgressListener3 implements BrowserMarkBackup.OnUpdateProgress
{
	private BrowserMarkRestoreThread host;
	
	BackupProgressListener3(final BrowserMarkRestoreThread host)
	{
		this.host = host;
	}

	@Override
	public final void sendMessage(double percent, int state, String params) {
		// The cast truncates, so 99.9 percent is sent as 99.
		AccountBackupActivity.sendProgress(this.host.activity, (int) percent, state, 100);
	}
}
