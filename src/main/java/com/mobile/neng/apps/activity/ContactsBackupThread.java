/*
 * Backs up the phone's contacts to the server on a background thread and drives
 * BackupGridAdapter's progress UI through its handler. pageIndex first holds the contact count,
 * which the progress messages reuse. showing is cleared during the upload and set again
 * afterwards, and that is what ends ProgressTickThread early. The upload runs only when postParams
 * returns a key, the contacts read back non-empty, and uploadData returns a data key. success
 * records whether the final status call succeeded.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.ContactsOperation;
import com.mobile.neng.apps.config.AppUrls;

import java.util.HashMap;
import java.util.List;

final class ContactsBackupThread extends Thread {
	final BackupGridAdapter owner;
	boolean success = false;

	public final void run() {
		this.owner.pageIndex = 0;
		ContactsOperation operation = new ContactsOperation(
				this.owner.context);
		this.owner.pageIndex = operation.getAllContactsAmount();
		// With zero contacts, no network call is made and only ContactResultOkRunnable (code 0, no contacts) is posted.
		if (this.owner.pageIndex > 0) {
			this.owner.handler
					.post(new ShowProgressDialogRunnable(this));
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("backup-type", "2");
			String key = BackupTransfer.postParams(this.owner.context, para);
			this.owner.showing = false;
			// A blank key skips the upload, and the progress dialog is cancelled; the result runnable is still posted.
			if ((key == null) || ("".equals(key.trim()))) {
				this.owner.handler.post(new CancelProgressRunnable(
						this));
			} else {
				int amount = operation
						.getAllContacts(new ContactsProgressCallback(this));
				HashMap<String, HashMap<String, List<HashMap<String, String>>>> contactsList = operation.getContactsList();
				if ((amount > 0) && (contactsList != null)
						&& (contactsList.size() > 0)) {
					new ProgressTickThread(this.owner, "联系人备份中......")
							.start();
					String contacts = new Gson().toJson(contactsList);
					String datakey = BackupTransfer.uploadData(
							this.owner.context, amount, contacts, key,
							System.getProperty("neng.upload.example", "http://upload.example") + "/ContactsBackup");
					if ((datakey != null) && (!"".equals(datakey))) {
						this.success = BackupTransfer.uploadStatus(
								this.owner.context, amount, datakey,
								AppUrls.addressBookBackupUrl);
					}
				}
			}
			// Set before the result is posted, so a running ProgressTickThread stops on its next
			// tick; ContactResultFailRunnable is posted on every path that has contacts.
			this.owner.showing = true;
			this.owner.handler.post(new ContactResultFailRunnable(
					this));
		} else {
			this.owner.handler.post(new ContactResultOkRunnable(this));
		}
	}

	/**
	 * The byte argument only sets this constructor apart from the package-visible one.
	 */
	private ContactsBackupThread(BackupGridAdapter owner, byte flag) {
		this.owner = owner;
	}

	ContactsBackupThread(BackupGridAdapter owner) {
		this(owner, (byte) 0);
	}
}
