/*
 * Loads missing icons for the visible rows of the sync list on a background thread. Each visible
 * position maps through userKeys to a group of UserAppsSync. Installed entries with state -1 get
 * local icons; entries with an icon URL get network icons through one shared BitmapCache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class SyncIconLoaderThread extends Thread
{
	private CurrentUserSyncAppActivity activity;
	private int delay;
	
	public SyncIconLoaderThread(final CurrentUserSyncAppActivity activity, final int delay) {
		this.activity = activity;
		this.delay = delay;
	}

	@Override
	public final void run()
	{
		// cacheEnabled is false for the whole run and is set back to true at the end, including
		// after an early break.
		this.activity.cacheEnabled = false;
		if (this.delay > 0) {
			try {
				// An interrupted sleep is only logged, and loading starts early.
				sleep(this.delay);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		if ((this.activity.appsByUser != null) && (this.activity.appsByUser.size() > 0))
		{
			// The visible range is read once, so rows scrolled into view later wait for another
			// run.
			final int firstItem = this.activity.appList.getFirstVisiblePosition();
			final int lastItem = this.activity.appList.getLastVisiblePosition();
			final BitmapCache cache = new BitmapCache(this.activity);
			int i = firstItem;
			while (i <= lastItem)
			{
				// the position equal to the key count is skipped
				if (this.activity.userKeys.size() != i) {
					// Checked before each group and each item, so loading stops soon after
					// iconsEnabled turns off or selectedPosition leaves 0.
					if ((!this.activity.iconsEnabled) || (this.activity.selectedPosition != 0)) {
						break;
					}
					
					List<UserAppsSync> group = this.activity.appsByUser.get(this.activity.userKeys.get(i));
					for (int k = 0; group != null && k < group.size(); k++)
					{
						UserAppsSync uas = group.get(k);
						if ((!this.activity.iconsEnabled) || (this.activity.selectedPosition != 0)) {
							// This break leaves only the inner loop, but the next position then
							// hits the check above and leaves the outer loop.
							break;
						}
						if ((uas != null) && (uas.getAppsState() != null) && (uas.getAppsState().intValue() == -1) && (uas.getIcon() == null)) {
							// An entry with state -1 takes the local path even if it also has an
							// icon URL.
							this.activity.loadLocalIcon(uas);
						}
						else if ((uas != null) && (uas.getIcon() == null) && (uas.getAppsIcon() != null) && (!"".equals(uas.getAppsIcon()))) {
							// The URL must be non-empty; entries that already have an icon are
							// skipped in both branches.
							this.activity.loadNetIcon(uas, cache);
						}
					}
				}
				i++;
			}
		}
		this.activity.cacheEnabled = true;
	}
}
