/*
 * Loads the next page of apps for a menu on a worker thread. The result is posted to the adapter's
 * uiHandler as message 3, with the page in obj, or with obj left null if the fetch returned
 * nothing.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.AppsPageFetcher;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.HashMap;

/**
 * The Class AppsPageLoadThread2.
 */
final class AppsPageLoadThread2 extends Thread
{
	
	/** The owner. */
	private AppsGridAdapter3 owner;
	
	/**
	 * Instantiates a new apps page load thread2.
	 * 
	 * @param owner
	 *            the owner
	 */
	AppsPageLoadThread2(AppsGridAdapter3 owner)
	{
		this.owner = owner;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	public synchronized void run()
	{
		boolean claimed;
		// canLoad is read and cleared under the owner's lock, so only one thread proceeds for each
		// time the flag is set. Other threads exit without sending anything.
		synchronized (owner)
		{
			claimed = owner.canLoad;
			owner.canLoad = false;
		}
		if (claimed)
		{
			Message mpmsg = new Message();
			mpmsg.what = 3;
			// Page 1 is always fetched. Later pages are fetched only while the earlier pages don't
			// cover the total. Example: page 3 with size 20 gives 40; a total of 50 fetches, a
			// total of 40 stops.
			if (owner.pageData.getPageNO() == 1 || (owner.pageData.getPageNO() - 1) * owner.pageData.getPageSize() < owner.pageData.getTotal())
			{
				HashMap<String, String> reqParams = new HashMap<String, String>();
				reqParams.put("menu-id", owner.tag);
				reqParams.put("page-no", String.valueOf(owner.pageData.getPageNO()));
				// The request always asks for 20 items, whatever page size pageData reports.
				reqParams.put("page-size", "20");
				AppsPageVO appsPageVO = AppsPageFetcher.getAppsPageLogged(owner.context, reqParams, String.valueOf(owner.pageData.getBaseNum()));
				if (appsPageVO != null)
				{
					mpmsg.obj = appsPageVO;
				}
				if (owner.pageData.getPageNO() == 1 && owner.firstLoad)
				{
					AppsGridAdapter3.endFirstLoad(owner);
					new AppsPageLoaderThread(owner).start();
				}
				owner.uiHandler.sendMessage(mpmsg);
				
				if (!owner.paused)
				{
					new BannerIconLoaderThread(owner, 1000L).start();
				}
			}
			else
			{
				// Past the end, loadMode is set to 0 and an empty message 3 is still sent.
				owner.loadMode = 0;
				owner.uiHandler.sendMessage(mpmsg);
			}
		}
	}
}
