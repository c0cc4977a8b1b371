package com.mobile.neng.apps.activity;

/**
 * Advances the bar every 200 ms until 30 ticks pass or activity.backupFinished is set, which is
 * about 6 seconds at most.
 */
final class ProgressTicker extends Thread {

	private AccountBackupActivity activity;
	private String label;
	
	public ProgressTicker(AccountBackupActivity activity, String label) {
		this.activity = activity;
		this.label = label;
	}

	@Override
	public void run() {
		int ticks = 0;
		boolean more = true;
		while (more) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}

			// 进度条没走完或操作没做完
			if (++ticks < 30 && !activity.backupFinished) {
				AccountBackupActivity.sendProgress(activity, ticks, 100, 100);
			} 
			// 两个都已完成
			else {
				more = false;
			}
		}
		// Always ends on tick 30, so the bar reaches its last step even when the transfer ended early.
		AccountBackupActivity.sendProgress(activity, 30, 100, 100);
	}
	
}
