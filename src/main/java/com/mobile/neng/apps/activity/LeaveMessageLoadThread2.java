package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * Loads the user icon of the leave message screen.
 */
public final class LeaveMessageLoadThread2 extends Thread
{

    /** The activity. */
    private CurrentUserLeaveMessageActivity activity;
    
    /**
     * Instantiates a new leave message load thread2.
     *
     * @param activity the activity
     */
    public LeaveMessageLoadThread2(CurrentUserLeaveMessageActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public final void run()
    {
        // A null or empty URL skips loading. The URL is not trimmed, so a whitespace-only URL
        // still triggers a fetch.
        if (activity.userIconUrl != null && !"".equals(activity.userIconUrl))
        {
            // A new cache object is built on each run.
            BitmapCache cache = new BitmapCache(activity.context);
            activity.loadIconByUrl(activity.userIconUrl, cache);
        }
    }
}
