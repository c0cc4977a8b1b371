/*
 * Screen listing the user's friends in a ListView that sits inside a ViewFlow, with a TitleBar
 * linked to the flow. Changes to screen 0 go through ScreenChangeListener, which sets up the
 * adapter, and ListScrollListener watches list scrolling. The fields hold the paging and loading
 * state that the package-level helpers in this package change. loadUserPhoto and loadFriendPhoto
 * block while loading and pausing, then post redraw Runnables to uiHandler. onDestroy frees the
 * friends' avatar bitmaps.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.BaseActivity;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinApi;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

import java.util.ArrayList;
import java.util.Iterator;

public class KaixinFriendsActivity extends BaseActivity
{
  int page = 1;
  ListView listView;
  /**
   * When true, onDestroy also empties the friends list and sets it to null. Avatars are recycled
   * either way.
   */
  boolean recycleOnDestroy = true;
  protected KaixinApi api;
  TitleBar titleBar;
  /**
   * Holds the most recent invite dialog, which InviteDialogClickListener sets.
   */
  AlertDialog dialog;
  private ViewFlow viewFlow;
  FriendsAdapter adapter;
  int selectedIndex = -1;
  private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener(this);

  boolean initialLoad = true;
  /**
   * Friends shown by the adapter. onDestroy may set it to null, so nothing may use it after the
   * activity is destroyed.
   */
  ArrayList<KaixinFriend> friends = new ArrayList();
  boolean hasMore = true;
  boolean loading = false;
  int offset = 0;
  /**
   * Starting values: the first page is 1, the offset is 0 and the page size is 20.
   */
  int pageSize = 20;

  /** The first page load has started; showing screen 0 again no longer rebuilds the adapter. */
  static void startLoading(KaixinFriendsActivity activity)
  {
    activity.initialLoad = false;
  }

  /** The first page was empty: every row now shows the "无关注好友" message. */
  static void clearFriends(KaixinFriendsActivity activity)
  {
    activity.friends.clear();
    activity.loading = true;
  }

  /** No further page: the trailing loading row goes away. */
  static void finishLoading(KaixinFriendsActivity activity)
  {
    activity.page = 0;
  }

  public final void loadUserPhoto(final WeiboFriendsVO weiboFriend, ImageLoader imageLoader)
  {
    // The elapsed time covers only the bitmap load, measured on the calling thread.
    long startTime = System.currentTimeMillis();
    Bitmap bitmap = imageLoader.loadBitmap(weiboFriend.getIconPath());
    long elapsed = System.currentTimeMillis() - startTime;
    // Loads that finished quickly are padded with a short pause
    try
    {
      // A load under 50 ms waits 100 ms more, a load of 50–99 ms waits 50 ms, and a load of 100 ms
      // or longer does not wait. For example, a 30 ms load finishes after about 130 ms, and a 70
      // ms load after about 120 ms.
      if (elapsed < 50L)
        Thread.sleep(100L);
      else if (elapsed < 100L)
        Thread.sleep(50L);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // A null bitmap leaves the photo unset and posts nothing, so that row keeps its current image.
    if (bitmap != null)
    {
      // The bitmap is stored before the post, so the Runnable sees it when it runs on the UI
      // thread.
      weiboFriend.setUserPhoto(bitmap);
      this.uiHandler.post(new FriendPhotoLoadRunnable(this, weiboFriend, imageLoader));
    }
  }

  public final void loadFriendPhoto(final KaixinFriend kaixinFriend, ImageLoader imageLoader)
  {
    long startTime = System.currentTimeMillis();
    // logo50Url must be non-null, because calling toString on null throws a NullPointerException.
    Bitmap bitmap = imageLoader.loadBitmap(kaixinFriend.logo50Url.toString());
    long elapsed = System.currentTimeMillis() - startTime;
    // Loads that finished quickly are padded with a short pause
    try
    {
      if (elapsed < 50L)
        Thread.sleep(100L);
      else if (elapsed < 100L)
        Thread.sleep(50L);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    // As above, a failed load posts nothing. A loaded avatar is stored first and then redrawn
    // through InvitePhotoLoadRunnable.
    if (bitmap != null)
    {
      kaixinFriend.setAvatar(bitmap);
      this.uiHandler.post(new InvitePhotoLoadRunnable(this, kaixinFriend, imageLoader));
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    // setup also gives uiHandler, which the loader threads post to.
    setup(savedInstanceState, new Handler());
    setContentView(R.layout.kaixin_friends);
    this.api = KaixinApi.getInstance();
    this.viewFlow = ((ViewFlow)findViewById(R.id.viewflow));
    this.viewFlow.setCurrentScreen(0);
    this.viewFlow.setBackgroundColor(-16777216);
    this.viewFlow.setOnScreenChangeListener(this.screenChangeListener);
    this.listView = new ListView(this);
    this.listView.setCacheColorHint(0);
    this.listView.setBackgroundColor(-1);
    this.listView.setDivider(getResources().getDrawable(R.drawable.devider_line));
    this.listView.setSelector(R.drawable.listview_bg);
    this.listView.setClickable(true);
    this.listView.setFocusable(true);
    this.listView.setFastScrollEnabled(true);
    this.listView.setDrawSelectorOnTop(true);
    this.viewFlow.addView(this.listView);
    this.listView.setOnScrollListener(new ListScrollListener(this));
    this.titleBar = ((TitleBar)findViewById(R.id.friends_titles));
    // findViewById returns null when the layout has no friends_titles view. The screen then runs
    // without a title bar.
    if (this.titleBar != null)
    {
      this.titleBar.setSelector(0);
      this.titleBar.setTitles(getResources().getStringArray(R.array.friend_titles));
      this.titleBar.setViewFlow(this.viewFlow);
    }
    // The view flow tells its listener only about later screen changes, so screen 0 is entered
    // here: that sets the adapter, whose loading row starts the first page.
    this.screenChangeListener.onScreenChangeListener(0);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // Back finishes the activity directly and reports the key as handled, so the default back
    // handling never runs. Other keys go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  public void onDestroy()
  {
    // A null or empty list skips cleanup, so recycleOnDestroy is not applied then.
    if ((this.friends != null) && (this.friends.size() > 0))
    {
      Iterator<KaixinFriend> iterator = this.friends.iterator();
      while (iterator.hasNext())
      {
        KaixinFriend friend = iterator.next();
        // Only bitmaps that are still live are recycled. Recycling one twice is avoided by the
        // isRecycled check.
        if ((friend.getAvatar() != null) && (!friend.getAvatar().isRecycled()))
          friend.getAvatar().recycle();
      }
      if (this.recycleOnDestroy)
      {
        this.friends.clear();
        this.friends = null;
      }
    }
    super.onDestroy();
  }
}
