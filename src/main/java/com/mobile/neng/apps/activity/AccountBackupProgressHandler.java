/*
 * Turns progress messages from a running backup into updates of the activity's progress views, and
 * closes the progress dialog with a result dialog once progress reaches 100. Message codes 100 and
 * 101 get the same handling, and any other code is ignored. It writes the activity's progressBar,
 * progressPercent, progressText and progressDialog, so it must run on the thread that owns those
 * views.
 */
package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Shows the progress of an account backup and the result when done.
 */
final class AccountBackupProgressHandler extends Handler
{

    /** The activity. */
    private AccountBackupActivity activity;

    /**
     * Instantiates a new account backup progress handler.
     *
     * @param activity the activity
     */
    AccountBackupProgressHandler(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        Bundle bundle = msg.getData();
        if (msg.what == 100)
        {
            int current = bundle.getInt("progress");
            int total = 100;
            // Only a progress value of exactly 100 ends the job. Any other value, even one above
            // 100, is drawn as an ordinary step.
            if (current == total)
            {
                if (AppUrls.backupSound == 1)
                {
                    AppUrls.soundPlayer.play(1);
                }

                // The bundle's "total" value is the job's result, which is handed to
                // showResultDialog. It is not the local total of 100.
                int result = bundle.getInt("total");
                activity.progressDialog.cancel();
                activity.showResultDialog(activity.progressType, result);
            }
            else
            {
                // Example: progress 42 sets the bar to 42 and shows "42%" and "42/100".
                activity.progressBar.setProgress(current);
                activity.progressPercent.setText(current + "%");
                activity.progressText.setText(current + "/" + total);
            }
        }
        else if (msg.what == 101)
        {
            int current = bundle.getInt("progress");
            int total = 100;

            if (current == total)
            {
                if (AppUrls.backupSound == 1)
                {
                    AppUrls.soundPlayer.play(1);
                }

                int result = bundle.getInt("total");
                activity.progressDialog.cancel();
                activity.showResultDialog(activity.progressType, result);
            }
            else
            {
                activity.progressBar.setProgress(current);
                activity.progressPercent.setText(current + "%");
                activity.progressText.setText(current + "/" + total);
            }
        }
    }
}
