package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnable5 implements Runnable {
	
	private AppsBackupThread host;
	
	AdapterRefreshRunnable5(AppsBackupThread host){
		this.host = host;
	}

	@Override
	public final void run() {
		// Header and footer are refreshed before the adapter redraws the list.
		AppListHolder.access$1500(this.host.holder);
		this.host.holder.notifyDataSetChanged();
	}

}
