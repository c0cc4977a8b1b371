package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnable5 implements Runnable {
	
	private AppsBackupThread host;
	
	AdapterRefreshRunnable5(AppsBackupThread host){
		this.host = host;
	}

	@Override
	public final void run() {
		// Header and footer are refreshed before the adapter redraws the list.
		this.host.backupManager.refreshHeader();
		this.host.backupManager.refreshFooter();
		this.host.backupManager.adapter.notifyDataSetChanged();
	}

}
