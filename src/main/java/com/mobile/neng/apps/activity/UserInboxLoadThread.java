/*
 * Loads the next page of a user's shared apps into the activity's shareAppsList and posts adapter
 * refreshes to its handler. recycleShares is false while the load runs and is set back to true at
 * the end.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserShareAppsPageVO;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.util.ArrayList;

/**
 * Thread to load user inbox (shares).
 */
final class UserInboxLoadThread extends Thread {
  final CurrentUserInboxActivity activity;

  UserInboxLoadThread(CurrentUserInboxActivity pActivity) {
    this.activity = pActivity;
  }

  @Override
  public final void run() {
    CurrentUserInboxActivity.markNoMoreShares(activity);
    activity.recycleShares = false;
    // Pages are counted as 20 items and shareStart holds the server total: with a total of 45,
    // index 3 is fetched since 40 < 45, but index 4 is not since 60 >= 45.
    if (activity.shareIndex == 1 || (activity.shareIndex - 1) * 20 < activity.shareStart) {
      UserShareAppsPageVO sop = FriendRequests
          .fetchUserSharePage(activity, activity.shareIndex, activity.userId);
      if (sop != null) {
        ArrayList<UserShareAppsVO> result = sop.getResult();
        if (result == null || result.size() <= 0 || activity.shareAppsList == null) {
          if (activity.shareIndex == 1) {
            CurrentUserInboxActivity.markSharesLoaded(activity);
            activity.handler.post(new NotifyAdapterRunnable(this));
          }
          activity.shareIndex++;
        } else {
          activity.shareIndex++;
          activity.shareStart = sop.getTotal();
          activity.shareAppsList.addAll(result);
          // shareStep is 1 while the total exceeds the loaded count, meaning more pages remain,
          // and 0 otherwise.
          if (activity.shareStart > activity.shareAppsList.size()) {
            activity.shareStep = (byte) 1;
          } else {
            activity.shareStep = (byte) 0;
          }
          activity.handler.post(new NotifyAdapterRunnable2(this));
          activity.canLoadShares = true;
          new UserShareIconLoadThread(activity, 500).start();
        }
      }
    }
    activity.recycleShares = true;
  }
}
