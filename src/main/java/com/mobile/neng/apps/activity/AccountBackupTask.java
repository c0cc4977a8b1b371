/*
 * Runs a contacts backup on a background thread, writing progress and completion state into fields
 * of the AccountBackupActivity it was given. It counts contacts, requests an upload token,
 * collects the contacts as nested maps, serializes them to JSON with Gson and uploads them, then
 * reports the upload status. UI work is handed to the activity's handler as small runnables, which
 * are posted in order: start, cancel on token failure, reset at the end, or a separate action when
 * there are no contacts. The activity's backupCount and backupFinished fields are shared with
 * whatever reads them on other threads.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.ContactsOperation;
import com.mobile.neng.apps.config.AppUrls;

import java.util.HashMap;
import java.util.List;

final class AccountBackupTask extends Thread {
   final AccountBackupActivity activity;
   /**
    * Becomes true only when the upload returned a non-empty result and uploadStatus then reported
    * success; it stays false otherwise.
    */
   boolean uploaded = false;

   AccountBackupTask(AccountBackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reset before counting so a reader never sees a count left from a previous run.
        activity.backupCount = 0;
        final ContactsOperation operation = new ContactsOperation(activity);
        int amount = operation.getAllContactsAmount();
        activity.backupCount = amount;
        // A count of zero skips the network entirely and only posts DelegatedActionRunnable.
        if (amount > 0) {
            activity.handler.post(new ActionDelayRunnable(this));
            final HashMap<String, String> params = new HashMap<String, String>();
            // The "backup-type" parameter is sent with the value "2" for this contacts backup.
            params.put("backup-type", "2");
            final String token = BackupTransfer.postParams(activity, params);
            // Cleared before collection starts so any poller sees the backup as running until the
            // end of this branch.
            activity.backupFinished = false;
            // A null or whitespace-only token means the server gave no session, so the cancel
            // runnable is posted instead of collecting contacts.
            if (token != null && !"".equals(token.trim())) {
                int total = operation.getAllContacts(new ContactsBackupProgressForwarder(this));
                final HashMap<String, HashMap<String, List<HashMap<String, String>>>> map =
                        operation.getContactsList();
                if (total > 0 && map != null && map.size() > 0) {
                    // The poll thread starts only once there is data to upload.
                    new ProgressPollThread(activity, "联系人备份中......").start();
                    final Gson gson = new Gson();
                    final String content = gson.toJson(map);
                    final String result = BackupTransfer.uploadData(activity, total, content, token,
                            System.getProperty("neng.upload.example", "https://upload.example") + "/ContactsBackup");
                    if (result != null && !"".equals(result)) {
                        uploaded = BackupTransfer.uploadStatus(activity, total, result,
                                AppUrls.addressBookBackupUrl);
                    }
                }
            } else {
                activity.handler.post(new CancelTimerRunnable(this));
            }
            // Set on every path that reached the token request, whether the upload succeeded,
            // failed or never ran.
            activity.backupFinished = true;
            activity.handler.post(new DelegatedResetRunnable(this));
        } else {
            activity.handler.post(new DelegatedActionRunnable(this));
        }
    }
}
