/*
 * Fetches the next page of a user's synced apps, grouped by date key, on a worker thread and
 * merges it into AppsGridAdapter2. viewMode serves as the next page number and extraItems as the
 * server's total.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.UserAppsSyncApi;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;
import java.util.Map;

/**
 * The Class UserAppsSyncLoadThread.
 */
final class UserAppsSyncLoadThread extends Thread
{
	
	/** The owner. */
	final AppsGridAdapter2 owner;
	
	/**
	 * Instantiates a new user apps sync load thread.
	 * 
	 * @param owner
	 *            the owner
	 */
	UserAppsSyncLoadThread(AppsGridAdapter2 owner)
	{
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public final void run()
	{
		boolean claimed;
		// autoLoadEnabled is read and cleared under the owner's lock, so only one thread loads at
		// a time. The flag is set back at the end whether or not a page was fetched.
		synchronized (owner)
		{
			claimed = owner.autoLoadEnabled;
			owner.autoLoadEnabled = false;
		}
		if (claimed)
		{
			owner.beginSync();
			// Example: viewMode 3 gives pageNo 2, so the fetch runs only while 2 pages of
			// DEFAULT_COLUMNS items are fewer than extraItems. viewMode 1 always fetches.
			int pageNo = owner.viewMode == 1 ? owner.viewMode : owner.viewMode - 1;
			if (owner.viewMode == 1 || pageNo * Integer.parseInt(AppsGridAdapter2.DEFAULT_COLUMNS) < owner.extraItems)
			{
				AppsSyncPageVO syncPageVO = UserAppsSyncApi.fetchAppsSyncPage(owner.context, owner.viewMode + "", AppsGridAdapter2.DEFAULT_COLUMNS);
				if (syncPageVO != null)
				{
					Map<String, List<UserAppsSync>> tmpResult = syncPageVO.getResults();
					if (tmpResult != null && tmpResult.size() > 0 && owner.groupedApps != null)
					{
						owner.viewMode = owner.viewMode + 1;
						owner.groupedApps.putAll(tmpResult);
						owner.friendSyncs.putAll(syncPageVO.getRecords());
						// New date keys are appended in the order they arrive, and keys already
						// held are not added twice.
						for (String key : tmpResult.keySet())
						{
							if (!owner.dateKeys.contains(key))
							{
								owner.dateKeys.add(key);
							}
						}
						owner.extraItems = syncPageVO.getTotal();
						// headerCount becomes 1 when the server's total is larger than the number
						// of groups held so far, and 0 otherwise.
						if (owner.extraItems > owner.groupedApps.size())
						{
							owner.headerCount = 1;
						}
						else
						{
							owner.headerCount = 0;
						}
						owner.uiHandler.post(new AdapterRefreshRunnableAlt(this));
						owner.loadingEnabled = true;
						new VisibleIconLoadThread2(owner).start();
					}
					else
					{
						// An empty first page clears the sync state and posts a refresh. An empty
						// page still advances viewMode, while a null page leaves it unchanged.
						if (owner.viewMode == 1)
						{
							owner.clearSyncState();
							owner.uiHandler.post(new AdapterRefreshRunnable2(this));
						}
						owner.viewMode = owner.viewMode + 1;
					}
				}
			}
			owner.autoLoadEnabled = true;
		}
	}
}
