/*
 * Applies backup progress messages to the progress widgets of a BackupGridAdapter. Messages with
 * what 100 and 101 are handled the same way: a progress of 100 finishes the backup, and any other
 * value updates the bar and both text labels. Other message codes are ignored.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;

final class ProgressHandler extends Handler {
   private BackupGridAdapter host;

   ProgressHandler(BackupGridAdapter host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message message) {
        final Bundle data = message.getData();
        if (message.what == 100) {
            // A bundle without "progress" reads as 0, which is shown as ordinary progress.
            int progress = data.getInt("progress");
            if (progress == 100) {
                // The completion sound plays only when the backupSound setting is 1.
                if (AppUrls.backupSound == 1) {
                    AppUrls.soundPlayer.play(1);
                }
                // The count shown in the result dialog comes from the "total" entry of the same
                // message.
                final int result = data.getInt("total");
                host.progressDialog.cancel();
                host.showBackupResultDialog(host.backupType, result);
            } else {
                host.progressBar.setProgress(progress);
                // A progress of 42 shows "42%" on the top label and "42/100" on the bottom label.
                host.progressTextTop.setText(String.valueOf(progress) + "%");
                host.progressTextBottom.setText(String.valueOf(progress) + "/100");
            }
        } else if (message.what == 101) {
            int progress = data.getInt("progress");
            if (progress == 100) {
                if (AppUrls.backupSound == 1) {
                    AppUrls.soundPlayer.play(1);
                }
                final int result = data.getInt("total");
                host.progressDialog.cancel();
                host.showBackupResultDialog(host.backupType, result);
            } else {
                host.progressBar.setProgress(progress);
                host.progressTextTop.setText(String.valueOf(progress) + "%");
                host.progressTextBottom.setText(String.valueOf(progress) + "/100");
            }
        }
    }
}
