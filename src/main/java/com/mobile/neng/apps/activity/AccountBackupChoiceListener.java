package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Stores the choice selected in the account backup dialog.
 */
final class AccountBackupChoiceListener implements DialogInterface.OnClickListener
{

    /** The activity. */
    private AccountBackupActivity activity;

    /**
     * Instantiates a new account backup choice listener.
     *
     * @param activity the activity
     */
    AccountBackupChoiceListener(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        // For list items, which is the item index; for buttons, it is a negative BUTTON_ constant,
        // stored the same way.
        activity.checkedItem = which;
    }
}
