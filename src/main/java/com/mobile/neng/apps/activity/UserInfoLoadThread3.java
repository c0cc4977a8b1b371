/*
 * Loads the next page of user records in the background and hands the results to the activity's UI
 * handler. It advances pageIndex and totalCount, and clears keepRecords for the duration of the
 * load.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoPageVO;

import java.util.List;

final class UserInfoLoadThread3 extends Thread
{
  final CurrentUserInfoActivity activity;

  UserInfoLoadThread3(CurrentUserInfoActivity activity)
  {
    this(activity, (byte)0);
  }

  private UserInfoLoadThread3(CurrentUserInfoActivity activity, byte marker)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.canLoadRecords = false;
    this.activity.keepRecords = false;
    // Pages after the first load only while earlier pages, counted at 20 each, fall short of
    // totalCount: pageIndex 3 with a total of 45 loads (40 < 45), while a total of 40 stops.
    if ((this.activity.pageIndex == 1) || ((this.activity.pageIndex - 1) * 20 < this.activity.totalCount))
    {
      UserInfoPageVO pageVO = FriendRequests.fetchFriendPage(this.activity, String.valueOf(this.activity.pageIndex), this.activity.pageSize, AppUrls.userId, 1);
      if (pageVO != null)
      {
        List results = pageVO.getResults();
        if ((results != null) && (results.size() > 0) && (this.activity.recordList != null))
        {
          this.activity.pageIndex = this.activity.pageIndex + 1;
          this.activity.totalCount = pageVO.getTotal();
          // The records and pageStart are updated on the UI thread, with the list told.
          this.activity.uiHandler.post(new SecondDataRefreshTask(this, results));
          this.activity.resetPaging = true;
          new UserIconLoadThread(this.activity, 500).start();
        }
        else
        {
          // An empty first page marks records as loaded and posts FirstDataRefreshTask; pageIndex
          // advances on any non-null page, but not when the fetch returns null.
          if (this.activity.pageIndex == 1)
          {
            this.activity.hasLoadedRecords = true;
            this.activity.uiHandler.post(new FirstDataRefreshTask(this));
          }
          this.activity.pageIndex = this.activity.pageIndex + 1;
        }
      }
    }
    this.activity.keepRecords = true;
  }
}
