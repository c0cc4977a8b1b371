/*
 * Loads missing icons for the app groups in the visible rows of the other user's apps list, after
 * an optional delay. Each visible position i selects a key from activity.pendingKeys and its list
 * in activity.appsByKey. canLoadApps is false while this runs and is set true again on both exit
 * paths.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class UserAppsIconLoaderThread extends Thread {
    private OtherUserInfoActivity activity;
    private int scrollDelay;

    public UserAppsIconLoaderThread(OtherUserInfoActivity parent, int timeout) {
        activity = parent;
        scrollDelay = timeout;
    }

    @Override
    public final void run() {
        activity.canLoadApps = false;
        // A positive scrollDelay is slept first, in milliseconds. An interrupt is printed and
        // loading continues.
        if (scrollDelay > 0) {
            try {
                Thread.sleep(scrollDelay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((activity.appsByKey == null) || (activity.appsByKey.size() <= 0))
            activity.canLoadApps = true;
        else {
            int firstPos = activity.appsList.getFirstVisiblePosition();
            int lastPos = activity.appsList.getLastVisiblePosition();
            BitmapCache cache = new BitmapCache(activity);
            for (int i = firstPos; i <= lastPos; i++) {
                // A position equal to the key count has no group and is skipped.
                if (activity.pendingKeys.size() == i)
                    continue;
                // Loading stops once hasMoreApps clears or currentIndex is no longer 2, checked
                // for each row and for each app.
                if ((!activity.hasMoreApps) || (activity.currentIndex != 2))
                    break;
                List appsList = (List) activity.appsByKey
                        .get(activity.pendingKeys.get(i));
                for (int x = 0; (x < appsList.size())
                        && (activity.hasMoreApps)
                        && (activity.currentIndex == 2); x++) {
                	UserAppsSync apps = (UserAppsSync) appsList.get(x);
                    // Only apps without a bitmap but with a non-empty icon URL are loaded.
                    if ((apps != null)
                            && (apps.getIcon() == null)
                            && (apps.getAppsIcon() != null)
                            && (!"".equals(apps.getAppsIcon())))
                        activity.loadAppIcon(apps, cache);
                }
            }
            activity.canLoadApps = true;
        }
    }
}
