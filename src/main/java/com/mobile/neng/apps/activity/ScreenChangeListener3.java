/*
 * Keeps the activity's state in step when the home pager changes screen. Screens 0, 1 and 2 set
 * currentState and defaultState to 119, 118 and 122, the same codes TitleChangeListener sends for
 * those indexes. Each screen also prepares its own grid. The new index is then saved in
 * screenIndex and passed to mainTitleBar.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.vo.AppsPageVO;

final class ScreenChangeListener3
  implements ViewFlow.OnScreenChangeListener
{
  private MainActivity activity;

  ScreenChangeListener3(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void onScreenChangeListener(int screenIndex) {
    switch (screenIndex)
    {
    case 0:
      MainActivity.currentState = 119;
      MainActivity.defaultState = 119;
      this.activity.setBottomVisibility(8);
      // Rebuilt only when arriving from another screen, and only if there is no adapter yet or
      // hasMore() is true; an adapter that reports no more is kept.
      if (this.activity.screenIndex != screenIndex) {
        if ((this.activity.searchAdapter == null) || (this.activity.searchAdapter.hasMore())) {
           this.activity.searchAdapter = new AppsPageAdapter(new AppsPageVO(), this.activity.context, this.activity.recommendGrid);
        }
      }
      break;
    case 1:
      MainActivity.currentState = 118;
      MainActivity.defaultState = 118;
      this.activity.loadHomeHead();
      // Screen 1 rebuilds nothing once its adapter exists: it only rebinds friendGrid, and the
      // bottom bar is shown only on that first build.
      if (this.activity.appsGridAdapter3 == null) {
        this.activity.setBottomVisibility(0);
        this.activity.appsGridAdapter3 = new AppsGridAdapter3(new AppsPageVO(), this.activity.context, this.activity.friendGrid, "index", this.activity.headerTitle);
      } else {
        this.activity.appsGridAdapter3.bindGridView(this.activity.friendGrid);
      }
      break;
    case 2:
      MainActivity.currentState = 122;
      MainActivity.defaultState = 122;
      this.activity.setBottomVisibility(8);
      if (this.activity.screenIndex != screenIndex) {
        if ((this.activity.updateController == null) || (this.activity.updateController.isHasMore())) {
          this.activity.updateController = new MenuAppsAdapter(this.activity.context, this.activity.layoutInflater, this.activity.categoryGrid);
        }
      }
      break;
    }
    // Saved after the switch, so the checks above compare against the previous screen.
    this.activity.screenIndex = screenIndex;
    if (this.activity.mainTitleBar != null)
      this.activity.mainTitleBar.setSelectScreen(screenIndex);
  }
}
