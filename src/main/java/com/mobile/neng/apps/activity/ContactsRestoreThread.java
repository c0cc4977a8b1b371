/*
 * Restores contacts from one server backup. It posts the chosen backup's id to the recover URL,
 * starts a ProgressTicker with a restoring message, and downloads and parses the grouped contact
 * data. It then writes that data into the phone's contacts, or closes the dialog if nothing was
 * parsed. activity.backupFinished brackets the download stage.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.ContactsOperation;
import com.mobile.neng.apps.config.AppUrls;

import java.util.HashMap;
import java.util.List;

//恢复线程
final class ContactsRestoreThread extends Thread {

	final AccountBackupActivity activity;

	private int index;
	private HashMap<String, HashMap<String, List<HashMap<String, String>>>> contacts = null;

	public ContactsRestoreThread(AccountBackupActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public final void run() {
		// A negative index or an empty or null backup list makes the thread do nothing.
		if (index >= 0 && activity.backupList != null && activity.backupList.size() > 0) {
			// Set false for the download stage, and set true again once runBackup returns.
			activity.backupFinished = false;
			String content = BackupTransfer.postKeyValue(activity,
					"address-bookid", activity.backupList
							.get(index).getId(),
					AppUrls.addressBookRecoverUrl);
			// 网络数据检查
			if (content == null || "".equals(content)) {
				// A null or empty reply returns here, before any progress dialog is shown and with
				// backupFinished left false.
				return;
			}
			// Posted only after a non-empty reply, before the ticker and the download start.
			activity.handler.post(new DelayedPageRefresher(this));
			// 提示ProgressDialog框
			new ProgressTicker(activity, "联系人恢复中......").start();
			// 从服务器下载数据
			BackupTransfer ts = new BackupTransfer();
			if (ts.runBackup(activity, content)) {
				// 将联系人进行解析
				contacts = BackupTransfer.loadGroupedItems();
			}
			// Set true even when runBackup failed, so it marks the end of the download stage
			// rather than success.
			activity.backupFinished = true;
			// A failed download or an empty map posts DismissDialogToast to close the dialog.
			// Otherwise recoveryContacts writes the contacts and reports progress through
			// BackupProgressListener5.
			if (contacts != null && contacts.size() > 0) {
				// 写入手机联系人
				ContactsOperation c_person = new ContactsOperation(activity);
				c_person.recoveryContacts(
						contacts,
						new BackupProgressListener5(this));
			} else {
				// 这里发送关闭进度的消息，因为有提示
				// ProgressDialog框，所以要当备份完成后，关闭ProgressDialog框
				activity.handler
						.post(new DismissDialogToast(this));
			}
		}
	}
}
