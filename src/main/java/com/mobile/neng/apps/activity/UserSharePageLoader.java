/*
 * Worker thread that fetches the next page of a user's shared apps for OtherUserInfoActivity. It
 * clears shareLoadable and canRefreshShares on entry and sets canRefreshShares back when it
 * finishes, whether or not anything was fetched. A non-empty page advances shareTabIndex, stores
 * the total, hands the items to the UI thread and starts an IconLoadThread4; an empty page also
 * advances the index.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserShareAppsPageVO;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.util.ArrayList;

final class UserSharePageLoader extends Thread {
    final OtherUserInfoActivity activity;

    UserSharePageLoader(OtherUserInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.shareLoadable = false;
        activity.canRefreshShares = false;
        // Page 1 is always fetched; a later page only while the items before it, at 20 per page,
        // fall below the total, e.g. with 45 in total pages 2 and 3 load (20 and 40 are below 45)
        // and page 4 does not (60).
        if (activity.shareTabIndex == 1 || (activity.shareTabIndex - 1) * 20 < activity.sharePageNumber) {
            UserShareAppsPageVO pageVO = FriendRequests.fetchUserSharePage(activity, activity.shareTabIndex, activity.userId);
            // A null page advances nothing, so the next run requests the same page again.
            if (pageVO != null) {
                ArrayList<UserShareAppsVO> shieldedUserShareApps = pageVO.getResult();
                // A null userShareApps on the activity sends even a full page down the empty
                // branch.
                if (shieldedUserShareApps != null && shieldedUserShareApps.size() > 0 && activity.userShareApps != null) {
                    activity.shareTabIndex = activity.shareTabIndex + 1;
                    activity.sharePageNumber = pageVO.getTotal();
                    // The shares and the loading row are updated on the UI thread, with the list told.
                    activity.handler.post(new FollowAdapterRefreshRunnable(this, shieldedUserShareApps));
                    activity.hasMoreShares = true;
                    new IconLoadThread4(activity, 500).start();
                } else {
                    // Only an empty first page sets sharesLoading and refreshes the list.
                    if (activity.shareTabIndex == 1) {
                        activity.sharesLoading = true;
                        activity.handler.post(new FriendAdapterRefreshRunnable(this));
                    }
                    activity.shareTabIndex = activity.shareTabIndex + 1;
                }
            }
        }
        activity.canRefreshShares = true;
    }
}
