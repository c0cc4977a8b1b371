package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;

final class ContactScrollListener
  implements AbsListView.OnScrollListener
{
  private ContactListAdapter host;
  private int lastPosition;

  ContactScrollListener(ContactListAdapter paramContactListAdapter)
  {
    this.host = paramContactListAdapter;
    // -1 matches no position, so the first onScroll always notifies.
    this.lastPosition = -1;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // The tip window is created lazily on the first scroll.
    if (this.host.windowManager == null)
      this.host.initTip();
    if ((this.host.hasData) && (this.host.displayList != null) && (this.host.displayList.size() > paramInt1))
    {
      String name = ((ConstactVO)this.host.displayList.get(paramInt1)).getName();
      String str = "";
      // An empty name gives an empty letter rather than throwing.
      if (name.length() > 0)
        str = name.substring(0, 1);
      // The hint only appears when the top letter equals the previous one, so a single scroll
      // event with a new letter does not show it.
      if ((!this.host.busy) && (str.equals(this.host.searchText)))
      {
        this.host.busy = true;
        this.host.hintView.setVisibility(0);
      }
      this.host.hintView.setText(str);
      // Removing the pending callback restarts the one-second timer on every scroll event.
      this.host.handler.removeCallbacks(this.host.helper);
      this.host.handler.postDelayed(this.host.helper, 1000L);
      this.host.searchText = str;
    }
    if (this.lastPosition != paramInt1)
    {
      this.lastPosition = paramInt1;
      AppUrls.appsUtil.play(0);
    }
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    switch (paramInt)
    {
    // 0 is idle, 1 touch scrolling and 2 flinging. Photos load only once scrolling stops.
    case 0:
      this.host.syncing = false;
      new ContactPhotoLoaderThread(this.host).start();
      break;
    case 1:
      this.host.syncing = true;
      break;
    case 2:
      this.host.syncing = true;
      break;
    default:
      break;
    }
  }
}
