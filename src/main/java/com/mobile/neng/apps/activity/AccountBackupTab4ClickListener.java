package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Switches the account backup view to tab 4.
 */
final class AccountBackupTab4ClickListener implements OnClickListener
{

    /** The activity. */
    private AccountBackupActivity activity;

    /**
     * Instantiates a new account backup tab4 click listener.
     *
     * @param activity the activity
     */
    AccountBackupTab4ClickListener(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v)
    {
        // Passes tab 4. switchTab decides what the number means; the four tab listeners differ
        // only in this value.
        activity.showChoiceDialog(4);
    }
}
