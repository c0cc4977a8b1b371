/*
 * Background job that first posts a "step two" runnable to the owner's handler. It then downloads
 * the backup list from AppUrls.callBackupListUrl and posts a result runnable.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

final class BackupLoadThread5 extends Thread {
		final BackupGridAdapter owner;
		List<BackupCommonVO> backups = null;
		
		BackupLoadThread5(final BackupGridAdapter owner) {
			this.owner = owner;
		}
		
		@Override
		public final void run() {
			owner.handler.post(new ShowStepTwoRunnable(this));
			// The fetch runs on this worker thread. backups is assigned before the result runnable
			// is posted, so that runnable can read it.
			backups = BackupTransfer.fetchBackupList(owner.context, AppUrls.callBackupListUrl);
			owner.handler.post(new BackupResultRunnable2(this));
		}
	}
