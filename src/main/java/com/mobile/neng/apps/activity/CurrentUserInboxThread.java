/*
 * Background thread that loads the current user's icon from userIconUrl through a new BitmapCache,
 * but only when the activity has a user id.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

public final class CurrentUserInboxThread extends Thread {
    private CurrentUserInboxActivity activity;

    public CurrentUserInboxThread(CurrentUserInboxActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        // A null or empty userId skips the load entirely.
        if (this.activity.userId != null && !"".equals(this.activity.userId)) {
            this.activity.loadUserIcon(this.activity.userIconUrl, new BitmapCache(this.activity.context));
        }
    }
}
