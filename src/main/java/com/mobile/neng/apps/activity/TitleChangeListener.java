/*
 * Turns a title-bar tab change into a state message: indexes 0, 1 and 2 send 119, 118 and 122 to
 * uiHandler, and any other index sends nothing.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.MainHomeTopTitleBar;
import com.mobile.neng.apps.util.Logger;

final class TitleChangeListener
  implements MainHomeTopTitleBar.OnTitleChangedListener
{
  private MainActivity activity;

  TitleChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void changed(int index) {
    Logger.debug("curPage:" + index);
    switch (index)
    {
    case 0:
      this.activity.uiHandler.sendEmptyMessage(119);
      break;
    case 1:
      this.activity.uiHandler.sendEmptyMessage(118);
      break;
    case 2:
      this.activity.uiHandler.sendEmptyMessage(122);
    }
  }
}
