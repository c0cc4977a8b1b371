/*
 * Sends a friend request for the given user off the UI thread, then posts the outcome to the
 * activity's handler: FriendAddSuccessRunnable when the request returns "success",
 * FriendAddedToastRunnable3 for any other result, including a null user, for which no request is
 * sent.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Thread to send a friend request to the queried user.
 */
final class QueryFriendThread extends Thread {
  final QueryFriendByUserEmailActivity activity;
  UserInfoVO userInfo;

  public QueryFriendThread(QueryFriendByUserEmailActivity activity, UserInfoVO userInfo) {
    this.activity = activity;
    this.userInfo = userInfo;
  }

  @Override
  public final void run() {
    String result = userInfo == null ? null
        : FriendRequests.sendFriendRequest(activity.context, userInfo.getId());
    if (userInfo != null && "success".equals(result)) {
      activity.handler.post(new FriendAddSuccessRunnable(this));
    } else {
      activity.handler.post(new FriendAddedToastRunnable3(this));
    }
  }
}
