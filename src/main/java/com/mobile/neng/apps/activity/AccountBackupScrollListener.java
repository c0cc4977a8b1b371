package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Loads the list icons unless the account backup list is flinging.
 */
final class AccountBackupScrollListener implements OnScrollListener
{
    
    /** The activity. */
    private AccountBackupActivity activity;
    
    /**
     * Instantiates a new account backup scroll listener.
     *
     * @param activity the activity
     */
    AccountBackupScrollListener(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Only a fling stops loading. Idle and touch scrolling both turn it back on and start a
        // new icon loader, one per state change.
        switch (scrollState)
        {
            case OnScrollListener.SCROLL_STATE_FLING:
                // Icon loading stays off for the whole fling, until the next state change.
                activity.loadIcons = false;
                break;

            default:
                activity.loadIcons = true;
                new BackupIconLoader(activity, 0).start();
                break;
        }
    }
}
