/*
 * Worker thread that loads missing icons for the apps in the rows now visible in the owner's list.
 * It runs only when the owner has no page or the page's friend status is "1", clears owner.ready,
 * waits delayMillis, then walks the visible positions and ends by setting ready again. One
 * BitmapCache is created per run and shared by every loadAppIcon call.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.util.List;

public final class VisibleIconLoader extends Thread {
    private AppsSyncAdapter owner;
    private int delayMillis = 500;

    public VisibleIconLoader(AppsSyncAdapter owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.page == null || "1".equals(owner.page.getFriendStatus())) {
            owner.ready = false;
            try {
                if (delayMillis > 0) {
                    Thread.sleep(delayMillis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (owner.appsByDate != null && owner.appsByDate.size() > 0) {
                // Visible positions are read once, after the wait; each position indexes dates
                // directly, and positions past the end of dates are skipped.
                int start = owner.listView.getFirstVisiblePosition();
                int end = owner.listView.getLastVisiblePosition();
                BitmapCache imageLoader = new BitmapCache(owner.context);
                // owner.loading is checked before each row, not between the apps of a row, so a
                // row already started finishes.
                for (; owner.loading == false && start <= end; start++) {
                    if (owner.dates.size() > start) {
                        List<UserAppsSync> list = owner.appsByDate.get(owner.dates.get(start));
                        for (UserAppsSync info : list) {
                            // Only apps with no icon yet and a non-empty icon address are fetched.
                            if (info != null && info.getIcon() == null && info.getAppsIcon() != null && !"".equals(info.getAppsIcon())) {
                                owner.loadAppIcon(info, imageLoader);
                            }
                        }
                    }
                }
            }
            owner.ready = true;
        }
    }
}
