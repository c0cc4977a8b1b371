/*
 * Shows a first-letter hint while a contact list scrolls and gates photo loading by scroll state.
 * onScroll puts the first letter of the first visible name in hintView and reposts host.helper to
 * run one second after the last scroll event. It also plays a sound each time the first visible
 * item changes. An idle scroll state clears syncing and starts a ContactPhotoLoaderThread; touch
 * scrolling and flinging set it.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ConstactVO;

final class ContactScrollListener
  implements AbsListView.OnScrollListener
{
  private ContactListAdapter host;
  private int lastPosition;

  ContactScrollListener(ContactListAdapter adapter)
  {
    this.host = adapter;
    // Starting at -1, which no position has, makes the first onScroll play the sound.
    this.lastPosition = -1;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The hint tip is created lazily on the first scroll event.
    if (this.host.windowManager == null)
      this.host.initTip();
    if ((this.host.hasData) && (this.host.displayList != null) && (this.host.displayList.size() > firstVisibleItem))
    {
      String name = this.host.displayList.get(firstVisibleItem).getName();
      String letter = "";
      // An empty name gives an empty letter instead of a substring error.
      if (name.length() > 0)
        letter = name.substring(0, 1);
      if ((!this.host.busy) && (letter.equals(this.host.searchText)))
      {
        this.host.busy = true;
        this.host.hintView.setVisibility(View.VISIBLE);
      }
      this.host.hintView.setText(letter);
      // Removing the pending runnable before reposting it means the runnable runs only once
      // scrolling has paused for 1000 ms.
      this.host.handler.removeCallbacks(this.host.helper);
      this.host.handler.postDelayed(this.host.helper, 1000L);
      this.host.searchText = letter;
    }
    if (this.lastPosition != firstVisibleItem)
    {
      this.lastPosition = firstVisibleItem;
      AppUrls.soundPlayer.play(0);
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // The states follow AbsListView: 0 is idle, 1 is touch scrolling and 2 is flinging. Photos
    // load only once the list stops.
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
