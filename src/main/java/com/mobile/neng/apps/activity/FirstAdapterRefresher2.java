package com.mobile.neng.apps.activity;

/**
 * The Class FirstAdapterRefresher2.
 */
final class FirstAdapterRefresher2 implements Runnable
{
    
    /** The owner. */
    private OtherUserFollowedLoader owner;
    
    /**
     * Instantiates a new first adapter refresher2.
     *
     * @param owner the owner
     */
    FirstAdapterRefresher2(OtherUserFollowedLoader owner)
    {
        this.owner = owner;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public final void run()
    {
        // Run this on the UI thread, where adapters must be notified.
        owner.activity.adapter.notifyDataSetChanged();
    }
}
