/*
 * Handles a tap on an app entry of an AppsSyncAdapter list and reads the adapter's page, user
 * fields, context, handler and listView. If the page's friend status is not "1", it builds a
 * UserInfoVO for the list owner and shows the friend-request dialog. Otherwise it opens
 * AppDetailsActivity for the bound app.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.vo.UserAppsSync;
import com.mobile.neng.apps.vo.UserInfoVO;

final class AppsClickListener
  implements View.OnClickListener
{
  private final UserAppsSync apps;
  private AppsSyncAdapter owner;

  AppsClickListener(AppsSyncAdapter owner, UserAppsSync apps)
  {
    this.owner = owner;
    this.apps = apps;
  }

  @Override
  public final void onClick(View view)
  {
    // A null page skips the dialog and goes straight to the details screen.
    if ((this.owner.page != null) && (!"1".equals(this.owner.page.getFriendStatus())))
    {
      UserInfoVO userInfoVO = new UserInfoVO();
      userInfoVO.setId(this.owner.userId);
      userInfoVO.setNickname(this.owner.userName);
      userInfoVO.setIconPath(this.owner.iconUrl);
      userInfoVO.setFriendStatus(this.owner.page.getFriendStatus());
      DialogFactory.createFriendRequestDialog(this.owner.context, userInfoVO, null, this.owner.handler, (GridView)this.owner.listView).show();
    }
    else
    {
      Context context = this.owner.context;
      String appsId = this.apps.getAppsId();
      this.apps.getAppsName();
      AppDetailsActivity.start(context, appsId, this.apps.getYdmmAppId());
    }
  }
}
