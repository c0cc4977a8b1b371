package com.mobile.neng.apps.activity;

/**
 * The Class ViewRefreshRunnable.
 */
final class ViewRefreshRunnable implements Runnable
{
	
	/** The owner. */
	private AppInfoLoadThread owner;
	
	/**
	 * Instantiates a new view refresh runnable.
	 * 
	 * @param owner
	 *            the owner
	 */
	ViewRefreshRunnable(AppInfoLoadThread owner)
	{
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// Runs showUpdateDialog on whichever thread this runnable is posted to.
		owner.activity.showUpdateDialog();
	}
}
