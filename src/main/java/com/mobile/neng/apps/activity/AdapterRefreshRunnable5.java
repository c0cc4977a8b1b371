package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnable5 implements Runnable {
	
	private AppsBackupThread host;
	
	AdapterRefreshRunnable5(AppsBackupThread host){
		this.host = host;
	}

	@Override
	public final void run() {
		// The rows, header and footer are refreshed before the adapter redraws the list.
		if (this.host.updated) {
			this.host.holder.appList.addAll(this.host.rows);
			AppListHolder.dropFooter(this.host.holder);
		}
		AppListHolder.clearHistory(this.host.holder);
		this.host.holder.notifyDataSetChanged();
	}

}
