/*
 * Reacts to the view flow changing screens by recording the new index on the activity and updating
 * the title bar if there is one. Only screen 0 does more: on the first page it installs a fresh
 * adapter on the list, otherwise it starts an immediate avatar pass.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import com.mobile.neng.apps.components.ViewFlow;

final class ScreenChangeListener
  implements ViewFlow.OnScreenChangeListener
{
  private TencentWeiboFollowedActivity activity;

  ScreenChangeListener(TencentWeiboFollowedActivity activity)
  {
    this.activity = activity;
  }

  public final void onScreenChangeListener(int position)
  {
    this.activity.selectedIndex = position;
    switch (position) {
    case 0:
      if (this.activity.firstPage) {
        this.activity.adapter = new TencentFriendsAdapter(this.activity);
        this.activity.listView.setAdapter(this.activity.adapter);
      } else {
          new ImageLoadThread(this.activity, 0).start();
      }
      break;
    default:
      break;
    }
    if (this.activity.titleBar != null)
      this.activity.titleBar.setSelectScreen(this.activity.selectedIndex);
  }
}
