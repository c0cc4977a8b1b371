package com.mobile.neng.apps.activity;

/**
 * The Class SecondAdapterRefresher2.
 */
final class SecondAdapterRefresher2 implements Runnable 
{
    
    /** The owner. */
    private OtherUserFollowedLoader owner;
    
    /**
     * Instantiates a new second adapter refresher2.
     *
     * @param owner the owner
     */
    SecondAdapterRefresher2(OtherUserFollowedLoader owner)
    {
        this.owner = owner;
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run() 
	{
		// Same as the first refresher: run on the UI thread, where adapters must be notified.
		owner.activity.adapter.notifyDataSetChanged();
	}
}
