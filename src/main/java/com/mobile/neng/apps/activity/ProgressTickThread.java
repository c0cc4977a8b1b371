/*
 * Every 100 ms sends progress 70 plus the tick count with code 101, so 71 to 99, then 100 at tick
 * 30 or as soon as owner.showing is true.
 */
package com.mobile.neng.apps.activity;

final class ProgressTickThread extends Thread {
	private BackupGridAdapter owner;
	private String message;

	public ProgressTickThread(BackupGridAdapter owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public final void run() {
		int i = 0;
		while (true) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			++i;
			if (i == 30 || owner.showing) {
				BackupGridAdapter.sendProgressMessage(owner, 100, owner.pageIndex, 101);
				return;
			}
			BackupGridAdapter.sendProgressMessage(owner, 70 + i, owner.pageIndex, 101);
		}
	}
}
