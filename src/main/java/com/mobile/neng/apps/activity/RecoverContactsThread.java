/*
 * Restores contacts from the backup at index in activity.backupList on a worker thread. It posts
 * that backup's id to addressBookRecoverUrl. On a non-empty XML reply it posts a status update,
 * starts a progress ticker and parses the reply, then either hands the grouped contacts to
 * ContactsOperation with a progress listener or posts a no-backup toast when nothing was loaded. A
 * negative index, a missing or empty list, or an empty reply ends it without any message.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.ContactsOperation;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.HashMap;
import java.util.List;

final class RecoverContactsThread extends Thread {
    final BackupGridAdapter activity;
    private HashMap<String, HashMap<String, List<HashMap<String, String>>>> contacts = null;
    private int index;

	public RecoverContactsThread(final BackupGridAdapter activity, final int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public final void run() {
		if(this.index < 0 || activity.backupList == null || activity.backupList.size() <= 0){
			return;
		}
		// showing stays false from here until the reply has been parsed.
		activity.showing = false;
		String backupXML = BackupTransfer.postKeyValue(activity.context, "address-bookid", activity.backupList.get(this.index).getId(), AppUrls.addressBookRecoverUrl);
		if(backupXML != null && !"".equals(backupXML)){
			activity.handler.post(new StatusUpdateRunnable(this));
			ProgressTickThread2 recovering = new ProgressTickThread2(this.activity, "联系人恢复中......");
			recovering.start();
			if(new BackupTransfer().runBackup(activity.context, backupXML)){
				contacts = BackupTransfer.loadGroupedItems();
			}
	        activity.showing = true;
			if(contacts != null && contacts.size() > 0){
				ContactsOperation contactsOperation = new ContactsOperation(activity.context);
				contactsOperation.recoveryContacts(contacts, new ContactsProgressListener(this));
			}else {
				activity.handler.post(new NoBackupToastRunnable(this));
			}
		}
	}
}
